package ru.rt.ebs.cryptosdk.presentation.photoRecording

import android.graphics.Bitmap
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.common.controller.CustomizationJSONData
import ru.rt.ebs.cryptosdk.common.photo.IPreviewViewProvider
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState

/**
 * @param capturingState step of the photo screen; null until the instructions arrive.
 */
internal data class PhotoRecordingState(val capturingState: PhotoCapturingState? = null) : UiState

internal sealed class PhotoCapturingState {
    /** Load the instructions HTML into the web view. */
    data class LoadHtmlState(val html: String) : PhotoCapturingState()

    /** Hand the pre-instruction to the loaded page. */
    data class LoadPreInstructionState(val preInstruction: JSONObject) : PhotoCapturingState()

    /** The page confirmed it shows the pre-instruction: the user may take the photo. */
    object PreInstructionState : PhotoCapturingState()

    /** Photo being taken; [bitmap] is the preview frame shown meanwhile. */
    data class CapturingState(val bitmap: Bitmap?) : PhotoCapturingState()
}

internal sealed class PhotoRecordingEvent : UiEvent {
    class InitEvent(val provider: IPreviewViewProvider) : PhotoRecordingEvent()
    class LoadPreInstructionEvent(val customizationData: CustomizationJSONData) : PhotoRecordingEvent()
    object PreInstructionLoadedEvent : PhotoRecordingEvent()
    object SetContentVisibleEvent : PhotoRecordingEvent()
    class TakePhotoEvent(val bitmap: Bitmap?) : PhotoRecordingEvent()
    object PhotoRecordingInterruptedEvent : PhotoRecordingEvent()
}
