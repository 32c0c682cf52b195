package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

/**
 * The host app's callback for the end of a verification.
 */
interface IVerificationListener {
    fun onVerificationResult(result: VerificationResult)
}
