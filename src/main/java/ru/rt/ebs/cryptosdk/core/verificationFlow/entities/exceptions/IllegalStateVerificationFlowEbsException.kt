/*
 * Builds an exception whose message carries the rejected flow state text.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions

class IllegalStateVerificationFlowEbsException(
    state: String
) : VerificationFlowEbsException("Illegal verification flow state: $state")
