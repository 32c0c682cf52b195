/*
 * A flow state that, when started, cancels the verification through the session controller and
 * then ends the flow.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow

internal class CancelVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val verificationFlowSessionController: IVerificationSessionController,
): BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        try {
            verificationFlowSessionController.cancelVerification()
            finish()
        } catch (e: Exception) {
            // If cancelVerification throws, finish is skipped and the exception goes to error. An
            // exception thrown by finish also ends up here.
            error(e)
        }
    }
}
