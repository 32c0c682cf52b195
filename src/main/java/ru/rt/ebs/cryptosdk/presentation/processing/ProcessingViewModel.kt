/*
 * Turns the processing screen's start event into a Process event on the current verification flow.
 * Any other event goes to the base view model's handling.
 */
package ru.rt.ebs.cryptosdk.presentation.processing

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal class ProcessingViewModel(flowController: IFlowController) : BaseViewModel(flowController) {
    override fun createInitialState(): ProcessingState = ProcessingState
    override fun handleEvent(event: UiEvent) {
        when (event) {
            is ProcessingEvent.StartProcess -> {
                // Each StartProcess emits a fresh Event.Process, so a repeated start emits again.
                getCurrentFlow().emit(Event.Process())
            }
            else -> super.handleEvent(event)
        }
    }
}
