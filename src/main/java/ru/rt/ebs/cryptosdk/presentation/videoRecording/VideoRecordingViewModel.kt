package ru.rt.ebs.cryptosdk.presentation.videoRecording

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.common.controller.CustomizationJSONData
import ru.rt.ebs.cryptosdk.common.controller.InstructionsProcessController
import ru.rt.ebs.cryptosdk.common.liveness.ICameraViewProvider
import ru.rt.ebs.cryptosdk.common.video.IVideoManager
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.exceptions.InstructionHandlerException
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal sealed class VideoRecordingState : UiState {
    object Initial : VideoRecordingState()

    /** Load the instructions HTML into the web view. */
    data class LoadHtml(val html: String) : VideoRecordingState()

    /** Show [instruction] on the page; [durationMillis] is 0 for the pre-instruction. */
    data class ShowInstruction(val instruction: JSONObject, val durationMillis: Long) : VideoRecordingState()

    /** The page shows the pre-instruction: recording may start. */
    object ReadyToRecord : VideoRecordingState()
}

internal sealed class VideoRecordingEvent : UiEvent {
    class InitEvent(val provider: ICameraViewProvider, val customizationData: CustomizationJSONData) : VideoRecordingEvent()
    object PageLoadedEvent : VideoRecordingEvent()
    object ContentVisibleEvent : VideoRecordingEvent()
    object StartRecordingEvent : VideoRecordingEvent()
    object RecordingInterruptedEvent : VideoRecordingEvent()
}

/**
 * Video liveness: records while the page shows the liveness actions one by one, then hands the
 * negotiate with the measured client durations to the flow.
 */
internal class VideoRecordingViewModel(
    flowController: IFlowController,
    private val videoManager: IVideoManager
) : BaseViewModel(flowController) {

    private var instructions: InstructionsProcessController? = null
    private var html = ""

    override fun createInitialState(): VideoRecordingState = VideoRecordingState.Initial

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is VideoRecordingEvent.InitEvent -> {
                viewModelScope.launch(getCoroutineExceptionHandler()) {
                    val negotiateHandler = getCurrentFlow().getValue(NegotiateHandler::class.java)
                    if (negotiateHandler.hasValue()) {
                        val handler = negotiateHandler.extractValue()
                        html = handler.instructions
                        instructions = InstructionsProcessController(
                            checkNotNull(handler.negotiate).json,
                            event.customizationData,
                            handler.instructions
                        )
                        videoManager.init(event.provider, handler.creationData)
                        videoManager.openCameraAndStartPreview()
                        setState { VideoRecordingState.LoadHtml(html) }
                    }
                }
            }
            is VideoRecordingEvent.PageLoadedEvent -> {
                val preInstruction = instructions?.getPreInstruction() ?: return
                setState { VideoRecordingState.ShowInstruction(preInstruction, 0) }
                // The page must confirm the instruction within the timeout, as on the photo screen.
                addJob(
                    withDelay(INCORRECT_HTML_ERROR_TIMEOUT) {
                        setEvent(ErrorVerificationEvent(InstructionHandlerException()))
                    }, TIMER_INCORRECT_HTML_JOB
                )
            }
            is VideoRecordingEvent.ContentVisibleEvent -> {
                cancelJob(TIMER_INCORRECT_HTML_JOB)
                if (getCurrentState() is VideoRecordingState.ShowInstruction &&
                    !jobs.containsKey(RECORDING_JOB)
                ) {
                    setState { VideoRecordingState.ReadyToRecord }
                }
            }
            is VideoRecordingEvent.StartRecordingEvent -> {
                val controller = instructions ?: return
                addJob(viewModelScope.launch(getCoroutineExceptionHandler()) {
                    videoManager.startVideoRecording()
                    while (true) {
                        val step = controller.getNextInstructionStep() ?: break
                        setState { VideoRecordingState.ShowInstruction(step.jsonObject, step.duration) }
                        delay(step.duration)
                        controller.registerStep()
                    }
                    videoManager.stopVideoRecording()
                    videoManager.closeCamera()
                    jobs.remove(RECORDING_JOB)
                    getCurrentFlow().emit(Event.Process(Negotiate(controller.resultLivenessProcess)))
                }, RECORDING_JOB)
            }
            is VideoRecordingEvent.RecordingInterruptedEvent -> {
                // A recording cut short is dropped; the user starts again from the pre-instruction.
                if (jobs.containsKey(RECORDING_JOB)) {
                    cancelJob(RECORDING_JOB, TIMER_INCORRECT_HTML_JOB)
                    instructions?.reset()
                    viewModelScope.launch(getCoroutineExceptionHandler()) {
                        videoManager.stopVideoRecording()
                        setState { VideoRecordingState.LoadHtml(html) }
                    }
                }
            }
            else -> super.handleEvent(event)
        }
    }

    override fun onCleared() {
        videoManager.release()
        super.onCleared()
    }

    companion object {
        internal const val RECORDING_JOB = "recording_job"
        internal const val TIMER_INCORRECT_HTML_JOB = "timer_incorrect_html_job"
        internal const val INCORRECT_HTML_ERROR_TIMEOUT = 3000L
    }
}
