/*
 * A flow state that routes to the success-verification screen.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class EbsSuccessVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter
) : BaseVerificationState(verificationFlow) {

    /**
     * This overrides start itself rather than onStart, and it does not call super. The routing
     * call therefore replaces what the base start does.
     */
    override fun start(value: Any) {
        router.gotoSuccessVerification()
    }

    override suspend fun onProcess(value: Any?) {}
}
