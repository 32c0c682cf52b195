/*
 * Verification step that refreshes registration. onStart switches the router to the processing
 * screen. onProcess ignores the value it receives and asks the initialization controller to update
 * the registration.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.initialization.controllers.IInitializationController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class UpdateRegistrationVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val initializationController: IInitializationController
) : BaseVerificationState(
    verificationFlow = verificationFlow
) {
    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        initializationController.updateRegistration()
    }
}
