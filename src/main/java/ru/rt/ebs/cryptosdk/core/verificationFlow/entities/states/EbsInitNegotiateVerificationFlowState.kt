/*
 * A flow state that switches to the processing screen on start. In its suspending step it asks the
 * EBS controller to begin negotiation.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class EbsInitNegotiateVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val ebsController: IEbsController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        // The incoming value is not used, since the controller needs no input from the flow.
        ebsController.initNegotiate()
    }
}
