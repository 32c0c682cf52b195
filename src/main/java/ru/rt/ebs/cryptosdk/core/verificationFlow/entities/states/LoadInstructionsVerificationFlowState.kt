/*
 * Verification step that refreshes instruction metadata. onStart switches the router to the
 * processing screen. onProcess ignores the value it receives and calls the instructions controller
 * to update instruction metadata.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class LoadInstructionsVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val instructionsController: IInstructionsController
) : BaseVerificationState(
    verificationFlow = verificationFlow
) {

    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        instructionsController.updateInstructionsMetadata()
    }
}
