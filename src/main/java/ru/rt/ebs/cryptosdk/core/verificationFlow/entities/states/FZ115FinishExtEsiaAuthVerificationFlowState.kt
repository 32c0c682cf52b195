/*
 * Verification step that completes external ESIA authentication. onStart only switches the router
 * to the processing screen. onProcess ignores the value it receives and asks the adapter
 * controller to finish external ESIA authentication.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class FZ115FinishExtEsiaAuthVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val adapterController: IAdapterController
) : BaseVerificationState(verificationFlow = verificationFlow) {
    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        adapterController.finishExtEsiaAuthentication()
    }
}
