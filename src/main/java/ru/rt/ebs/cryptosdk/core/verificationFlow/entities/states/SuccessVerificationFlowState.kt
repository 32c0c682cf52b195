/*
 * Verification step that records a successful verification. It overrides start directly instead of
 * onStart, reports success to the session controller, then calls finish. onProcess is deliberately
 * empty.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow

internal class SuccessVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val verificationFlowSessionController: IVerificationSessionController
) : BaseVerificationState(
    verificationFlow = verificationFlow
) {
    override fun start(value: Any) {
        // If successVerification throws, finish is skipped and the exception is passed to error
        // instead.
        try {
            verificationFlowSessionController.successVerification()
            finish()
        } catch (exception: Exception) {
            error(exception)
        }
    }

    override suspend fun onProcess(value: Any?) {
    }
}
