/*
 * A flow state that only routes to the failed-verification screen when it starts.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class EbsFailedVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoFailedVerification()
    }

    /**
     * There is nothing to process: this state does no work after routing, and the value is
     * ignored.
     */
    override suspend fun onProcess(value: Any?) {}
}
