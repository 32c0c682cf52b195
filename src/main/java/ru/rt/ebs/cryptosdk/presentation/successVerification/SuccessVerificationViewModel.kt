/*
 * Waits after the success screen asks to route, then emits a Process event on the current
 * verification flow. Any other event falls through to the base view model.
 */
package ru.rt.ebs.cryptosdk.presentation.successVerification

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal class SuccessVerificationViewModel(flowController: IFlowController) : BaseViewModel(flowController) {

    companion object {
        /**
         * Taken as milliseconds, matching the screen's stated 1.5 s pause.
         */
        const val VERIFICATION_ROUTING_DELAY_TIME = 1500L
    }

    override fun createInitialState(): SuccessVerificationState = SuccessVerificationState

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is SuccessVerificationEvent.HandleVerificationRoutingEvent -> {
                withDelay(VERIFICATION_ROUTING_DELAY_TIME) {
                    // getCurrentFlow is read only when the delay ends, not when the event arrives.
                    getCurrentFlow().emit(Event.Process())
                }
            }
            else -> super.handleEvent(event)
        }
    }
}
