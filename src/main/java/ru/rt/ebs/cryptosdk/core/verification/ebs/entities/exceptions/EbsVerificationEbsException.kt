/*
 * Error for failed EBS exchanges; it always carries code EBS_SDK-019 and a message.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class EbsVerificationEbsException(message: String) : EbsException("EBS_SDK-019", message)
