/*
 * Registration errors use EBS_SDK-005 for an empty token or IDs and EBS_SDK-006 otherwise.
 * Wrapping a cause takes that cause's EbsException code, or EBS_SDK-001.
 */
package ru.rt.ebs.cryptosdk.core.registration.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class EmptyTokenRegistrationEbsException : EbsException("EBS_SDK-005", "Registration token or IDs are empty")

internal class RegistrationEbsException : EbsException {
    constructor(message: String) : super("EBS_SDK-006", message)
    constructor(cause: Exception) : super(cause)
}
