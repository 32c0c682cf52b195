/*
 * Builds an exception whose message carries the rejected request type text.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions

class IllegalRequestTypeVerificationFlowEbsException(
    requestType: String
) : VerificationFlowEbsException("Illegal request type for verification flow: $requestType")
