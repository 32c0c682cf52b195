/*
 * Runs VideoRecordingViewModel through one recording against CameraLog, which records the camera
 * calls in order. The flow serves a NegotiateHandler whose task has one action group holding two
 * actions of 1000 ms and 500 ms. The test moves the view model from InitEvent to LoadHtml to
 * ReadyToRecord, then starts recording. It checks that the view model waits out the summed
 * durations and drives the camera through init, preview, start, stop and close. It then checks
 * that the negotiate handed back has client_duration added to each action.
 */
package ru.rt.ebs.cryptosdk.presentation

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.common.controller.CustomizationJSONData
import ru.rt.ebs.cryptosdk.common.liveness.ICameraViewProvider
import ru.rt.ebs.cryptosdk.common.video.IVideoManager
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingEvent
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingState
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoRecordingJobTest {

    /** The camera as the view model drives it: the calls in order. */
    private class CameraLog : IVideoManager {
        val calls = mutableListOf<String>()
        override suspend fun init(provider: ICameraViewProvider, videoFile: File) { calls += "init" }
        override suspend fun openCameraAndStartPreview() { calls += "preview" }
        override suspend fun startVideoRecording() { calls += "start" }
        override suspend fun stopVideoRecording() { calls += "stop" }
        override suspend fun closeCamera() { calls += "close" }
        override fun release() { calls += "release" }
    }

    @Test
    fun recordingRunsTheActionsAndHandsTheNegotiateWithClientDurationsToTheFlow() {
        val task = JSONObject(
            """{"liveness_action":[{"mnemonic":"turn","actions":[{"type":"left","duration":1000},{"type":"right","duration":500}]}]}"""
        )
        val flow = RecordingFlow(mapOf(NegotiateHandler::class.java to NegotiateHandler(Negotiate(task), File("video.mp4"), "<html/>")))
        val camera = CameraLog()
        val viewModel = VideoRecordingViewModel(flow, camera)
        // CameraLog.init ignores the provider, so its throwing methods are not reached through the
        // camera.
        val provider = object : ICameraViewProvider {
            override fun getCurrentActivityContext() = throw UnsupportedOperationException()
            override fun getCurrentCameraPreview() = throw UnsupportedOperationException()
        }

        // The customization data is two empty JSON objects.
        viewModel.setEvent(VideoRecordingEvent.InitEvent(provider, CustomizationJSONData(JSONObject(), JSONObject())))
        idle()
        // LoadHtml carries the instructions string taken from the handler.
        assertEquals(VideoRecordingState.LoadHtml("<html/>"), viewModel.getCurrentState())
        viewModel.setEvent(VideoRecordingEvent.PageLoadedEvent)
        // Both page events are needed before the state becomes ReadyToRecord.
        viewModel.setEvent(VideoRecordingEvent.ContentVisibleEvent)
        idle()
        assertEquals(VideoRecordingState.ReadyToRecord, viewModel.getCurrentState())

        viewModel.setEvent(VideoRecordingEvent.StartRecordingEvent)
        // After 1000 ms, the length of the first action, nothing has been emitted. The 500 ms more
        // for the second action complete the 1500 ms total.
        idle(1000)
        assertTrue(flow.events.isEmpty())
        idle(500)

        // release is not among the calls made by the end of the recording.
        assertEquals(listOf("init", "preview", "start", "stop", "close"), camera.calls)
        val result = ((flow.events.single() as Event.Process).value as Negotiate).json
        val actions = result.getJSONArray("liveness_action").getJSONObject(0).getJSONArray("actions")
        // Each action in the returned negotiate gains a client_duration field next to its original
        // duration.
        assertTrue(actions.getJSONObject(0).has("client_duration"))
        assertTrue(actions.getJSONObject(1).has("client_duration"))
    }
}
