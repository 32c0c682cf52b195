/*
 * Adapts a verification callback into a Kotlin function value: each VerificationResult passed in
 * is handed, with the stored listener, to the core's handleRequest.
 */
package ru.rt.ebs.cryptosdk.common

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationListener
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult

class VerificationResultHandler(
    private val core: EbsCryptoSdkCore,
    private val listener: IVerificationListener
) : Function1<VerificationResult, Unit> {
    override fun invoke(verificationResult: VerificationResult) {
        core.handleRequest(listener, verificationResult)
    }
}
