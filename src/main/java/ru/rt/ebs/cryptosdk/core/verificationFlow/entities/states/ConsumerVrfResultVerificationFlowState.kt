/*
 * A flow state that shows the processing screen and then has the consumer controller check the
 * result secret.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class ConsumerVrfResultVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val consumerController: IConsumerController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        // Suspends until the consumer controller finishes verifyResSecret. The passed value is
        // ignored, because the check takes no input from the flow.
        consumerController.verifyResSecret()
    }
}
