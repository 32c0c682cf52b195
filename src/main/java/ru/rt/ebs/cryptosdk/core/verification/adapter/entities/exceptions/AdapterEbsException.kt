/*
 * Error for adapter failures; it always carries code EBS_SDK-018 and a message.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class AdapterEbsException(message: String) : EbsException("EBS_SDK-018", message)
