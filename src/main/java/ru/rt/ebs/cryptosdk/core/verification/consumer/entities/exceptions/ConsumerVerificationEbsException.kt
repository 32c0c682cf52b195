/*
 * Consumer verification error, built either from a message with code EBS_SDK-014 or by wrapping a
 * cause.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class ConsumerVerificationEbsException : EbsException {
    constructor(message: String) : super("EBS_SDK-014", message)
    constructor(cause: Exception) : super(cause)
}
