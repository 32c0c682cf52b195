/*
 * Tests the instruction-page timeout of PhotoRecordingViewModel, using a photo manager whose calls
 * all do nothing. After PreInstructionLoadedEvent the view model waits
 * INCORRECT_HTML_ERROR_TIMEOUT milliseconds of main-looper time. If SetContentVisibleEvent has not
 * arrived by then, it emits an Event.Error holding an InstructionHandlerException; otherwise it
 * emits nothing.
 */
package ru.rt.ebs.cryptosdk.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.common.photo.IPhotoManager
import ru.rt.ebs.cryptosdk.common.photo.IPreviewViewProvider
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.exceptions.InstructionHandlerException
import ru.rt.ebs.cryptosdk.presentation.photoRecording.PhotoRecordingEvent
import ru.rt.ebs.cryptosdk.presentation.photoRecording.PhotoRecordingViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoInstructionsTimeoutTest {

    private val noCamera = object : IPhotoManager {
        override suspend fun bindCameraPreviewAndCapture() = Unit
        override suspend fun initCamera(provider: IPreviewViewProvider?, photoFile: File?) = Unit
        override fun releaseCamera() = Unit
        override suspend fun takePhoto() = Unit
    }

    @Test
    fun instructionsPageSilentForThreeSecondsFailsTheVerification() {
        val flow = RecordingFlow()
        val viewModel = PhotoRecordingViewModel(flow, noCamera)

        viewModel.setEvent(PhotoRecordingEvent.PreInstructionLoadedEvent)
        // One millisecond short of the timeout nothing has been emitted yet; the next millisecond
        // reaches it exactly.
        idle(PhotoRecordingViewModel.INCORRECT_HTML_ERROR_TIMEOUT - 1)
        assertTrue(flow.events.isEmpty())

        idle(1)
        assertEquals(1, flow.events.size)
        assertTrue((flow.events[0] as Event.Error).error is InstructionHandlerException)
    }

    @Test
    fun instructionsPageAnsweringInTimeKeepsTheVerification() {
        val flow = RecordingFlow()
        val viewModel = PhotoRecordingViewModel(flow, noCamera)

        viewModel.setEvent(PhotoRecordingEvent.PreInstructionLoadedEvent)
        // Content becomes visible after 1000 ms. Idling a full timeout more shows that the error
        // was dropped, not just delayed.
        idle(1000)
        viewModel.setEvent(PhotoRecordingEvent.SetContentVisibleEvent)
        idle(PhotoRecordingViewModel.INCORRECT_HTML_ERROR_TIMEOUT)

        assertTrue(flow.events.isEmpty())
    }
}
