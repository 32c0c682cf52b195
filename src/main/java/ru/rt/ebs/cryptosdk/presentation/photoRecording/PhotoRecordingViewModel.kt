/*
 * Drives the photo-capture screen by handling UI events that move one capturing-state field
 * between instruction HTML, pre-instruction, visible content and capturing. Initialization reads
 * the instruction HTML and sample file from the current flow and starts the camera through the
 * photo manager. Two named jobs are tracked: an instruction timeout and the photo capture, which
 * ends by emitting a process event on the flow.
 */
package ru.rt.ebs.cryptosdk.presentation.photoRecording

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.common.controller.InstructionsProcessController
import ru.rt.ebs.cryptosdk.common.photo.IPhotoManager
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.exceptions.InstructionHandlerException
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal class PhotoRecordingViewModel(
    flowController: IFlowController,
    private val photoManager: IPhotoManager
) : BaseViewModel(flowController) {

    /**
     * Instruction HTML saved at initialization so an interrupted capture can return to the same
     * page; it stays empty if no photo handler value was found.
     */
    private var html = ""

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is PhotoRecordingEvent.InitEvent -> {
                viewModelScope.launch {
                    val photoHandler = getCurrentFlow().getValue(PhotoHandler::class.java)
                    // Without a value nothing is initialized and the state is left unchanged.
                    if (photoHandler.hasValue()) {
                        val bioSampleFile = photoHandler.extractValue().bioSampleFile
                        html = photoHandler.extractValue().instructionsHandlerBody
                        photoManager.apply {
                            initCamera(event.provider, bioSampleFile)
                            // Preview and capture are bound only after initCamera has received the
                            // provider and the sample file.
                            bindCameraPreviewAndCapture()
                        }
                        setState { copy(PhotoCapturingState.LoadHtmlState(html)) }
                    }
                }
            }
            is PhotoRecordingEvent.LoadPreInstructionEvent -> {
                val preInstruction =
                    InstructionsProcessController.getPreInstruction(event.customizationData)
                setState { copy(PhotoCapturingState.LoadPreInstructionState(preInstruction)) }
            }
            is PhotoRecordingEvent.PreInstructionLoadedEvent -> {
                // Starts a 3000 ms timer; unless SetContentVisibleEvent cancels it first,
                // verification ends with an InstructionHandlerException error event.
                addJob(
                    withDelay(INCORRECT_HTML_ERROR_TIMEOUT) {
                        setEvent(ErrorVerificationEvent(InstructionHandlerException()))
                    }, TIMER_INCORRECT_HTML_JOB
                )
            }
            is PhotoRecordingEvent.SetContentVisibleEvent -> {
                // Content became visible, so the pending instruction timeout must not fire.
                cancelJob(TIMER_INCORRECT_HTML_JOB)
                setState { copy(PhotoCapturingState.PreInstructionState) }
            }
            is PhotoRecordingEvent.TakePhotoEvent -> {
                // State switches to capturing before the photo is taken, and the flow advances
                // only after takePhoto returns; failures go to the base class exception handler.
                addJob(viewModelScope.launch(getCoroutineExceptionHandler()) {
                    setState { copy(PhotoCapturingState.CapturingState(event.bitmap)) }
                    photoManager.takePhoto()
                    getCurrentFlow().emit(Event.Process())
                }, TAKE_PHOTO_JOB)
            }
            is PhotoRecordingEvent.PhotoRecordingInterruptedEvent -> {
                // Both tracked jobs are cancelled so neither a late capture nor the timeout acts
                // after the interruption, then the saved HTML is shown again.
                cancelJob(TAKE_PHOTO_JOB)
                cancelJob(TIMER_INCORRECT_HTML_JOB)
                setState { copy(PhotoCapturingState.LoadHtmlState(html)) }
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    override fun onCleared() {
        // The camera is released before the base cleanup runs.
        photoManager.releaseCamera()
        super.onCleared()
    }

    companion object {
        internal const val TAKE_PHOTO_JOB = "take_photo_job"
        internal const val TIMER_INCORRECT_HTML_JOB = "timer_incorrect_html_job"
        /**
         * Milliseconds to wait for pre-instruction content to become visible.
         */
        internal const val INCORRECT_HTML_ERROR_TIMEOUT = 3000L
    }

    override fun createInitialState(): PhotoRecordingState = PhotoRecordingState()

    /**
     * Casts to PhotoRecordingState, the type createInitialState returns, and replaces only its
     * capturing state.
     */
    private fun UiState.copy(capturingState: PhotoCapturingState) = (this as PhotoRecordingState).copy(capturingState)
}
