/*
 * Final step of the FO flow: onStart shows the processing screen, and onProcess asks the adapter
 * controller to finish verification, ignoring its argument.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

// Завершение верификации

internal class FOFinishVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val adapterController: IAdapterController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    /**
     * Exceptions from finishVerification are not caught here and propagate to the caller.
     */
    override suspend fun onProcess(value: Any?) {
        adapterController.finishVerification()
    }

}
