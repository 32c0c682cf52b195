/*
 * Error EBS_SDK-003, raised with the name of an unsupported storage type.
 */
package ru.rt.ebs.cryptosdk.core.storage.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class NotSupportedTypeStorageEbsException(name: String) :
    EbsException("EBS_SDK-003", "Not supported storage type: $name")
