/*
 * Error step of the flow: on start it forwards the exception it was given to the session
 * controller and then finishes the flow.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeSetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow

internal class ErrorVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val verificationFlowSessionController: IVerificationSessionController
) : BaseVerificationState(verificationFlow) {

    /**
     * For a non-Exception value the type-mismatch exception is thrown inside the try, so finish()
     * is skipped; a failure in errorVerification also skips finish, and the caught exception is
     * passed to error.
     */
    override fun onStart(value: Any) {
        try {
            if (value is Exception)
                verificationFlowSessionController.errorVerification(value)
            else
                throw IllegalTypeSetterVerificationFlowEbsException(this, value.javaClass.name)
            finish()
        } catch (e: Exception) {
            error(e)
        }
    }

}
