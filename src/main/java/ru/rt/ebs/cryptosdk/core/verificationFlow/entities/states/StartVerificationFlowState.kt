/*
 * Opening verification step. onStart switches the router to the processing screen and starts the
 * location tracker. onProcess ignores the value it receives and runs the security controller's
 * verify.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class StartVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val securityController: ISecurityController,
    private val metadataController: IMetadataController
) : BaseVerificationState(
    verificationFlow = verificationFlow
) {
    override fun onStart(value: Any) {
        router.gotoProcessing()
        // Tracking begun here keeps running until FinishVerificationFlowState.onStart stops it.
        metadataController.startLocationTracker()
    }

    override suspend fun onProcess(value: Any?) {
        securityController.verify()
    }
}
