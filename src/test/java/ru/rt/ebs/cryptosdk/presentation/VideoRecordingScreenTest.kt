/*
 * Shows VideoRecordingFragment with a real VideoManager under Robolectric and expects the screen
 * to find no front camera there. The view model must then emit exactly one Event.Error holding a
 * CameraException. Because the camera lookup runs on the io dispatcher, the test polls up to 100
 * rounds of a 20 ms sleep plus a main-looper idle, about two seconds in all.
 */
package ru.rt.ebs.cryptosdk.presentation

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rt.ebs.cryptosdk.common.video.VideoManager
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.exceptions.CameraException
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingFragment
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoRecordingScreenTest {

    @Test
    fun withoutAFrontCameraTheVideoScreenFailsTheVerification() {
        val handler = NegotiateHandler(
            negotiate = Negotiate(JSONObject("""{"liveness_action":[{"actions":[{"type":"turn","duration":1000}]}]}""")),
            creationData = File(RuntimeEnvironment.getApplication().filesDir, "bio_sample.mp4"),
            instructions = "<html></html>"
        )
        val flow = RecordingFlow(mapOf(NegotiateHandler::class.java to handler))
        showScreen(VideoRecordingFragment.create()) { VideoRecordingViewModel(flow, VideoManager(SdkDispatchers())) }

        // The camera is looked up on the io dispatcher.
        repeat(100) {
            // Once an event has been recorded the remaining rounds do nothing, so the loop does
            // not wait for any later event.
            if (flow.events.isEmpty()) {
                Thread.sleep(20)
                idle()
            }
        }
        // Exactly one event is expected, and it must be an error caused by the missing camera.
        assertEquals(1, flow.events.size)
        assertTrue((flow.events[0] as Event.Error).error is CameraException)
    }
}
