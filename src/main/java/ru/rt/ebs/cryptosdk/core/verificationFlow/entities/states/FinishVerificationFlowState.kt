/*
 * Final verification step that tears the flow down. onStart stops the location tracker and then
 * closes the verification through the router. No onProcess override is present.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class FinishVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val metadataController: IMetadataController
) : BaseVerificationState(
    verificationFlow = verificationFlow
) {
    override fun onStart(value: Any) {
        // The tracker stopped here is the one started in StartVerificationFlowState.onStart.
        metadataController.stopLocationTracker()
        router.closeVerification()
    }
}
