/*
 * Turns the failed-verification screen's confirm tap into a flow step. The state is a single
 * object that this class never replaces. ConfirmEvent emits Event.Process on the current flow, and
 * any other event, including both cancel events the fragment sends, falls through to
 * BaseViewModel.handleEvent.
 */
package ru.rt.ebs.cryptosdk.presentation.failedVerifcation

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal object FailedVerificationState : UiState

internal sealed class FailedVerificationEvent : UiEvent {
    /** The user read the result: the flow goes on. */
    object ConfirmEvent : FailedVerificationEvent()
}

internal class FailedVerificationViewModel(flowController: IFlowController) : BaseViewModel(flowController) {

    override fun createInitialState(): FailedVerificationState = FailedVerificationState

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is FailedVerificationEvent.ConfirmEvent -> getCurrentFlow().emit(Event.Process())
            else -> super.handleEvent(event)
        }
    }
}
