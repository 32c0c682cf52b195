/*
 * Shows FailedVerificationFragment with a view model over a RecordingFlow and clicks one button.
 * Confirm emits exactly one Event.Process, and cancel emits exactly one Event.Cancel.
 * clickOnFailedScreen idles the main looper after the click, so the emit has run before the events
 * are counted.
 */
package ru.rt.ebs.cryptosdk.presentation

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.presentation.failedVerifcation.FailedVerificationFragment
import ru.rt.ebs.cryptosdk.presentation.failedVerifcation.FailedVerificationViewModel

@RunWith(RobolectricTestRunner::class)
class FailedVerificationScreenTest {

    private fun clickOnFailedScreen(buttonId: Int): RecordingFlow {
        val flow = RecordingFlow()
        val activity = showScreen(FailedVerificationFragment.create()) { FailedVerificationViewModel(flow) }
        activity.findViewById<View>(buttonId).performClick()
        // Runs the main-looper tasks the click queued.
        idle()
        return flow
    }

    @Test
    fun doneButtonContinuesTheFlow() {
        val flow = clickOnFailedScreen(R.id.ebs_frag_failed_verification_confirm_btn)
        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Process)
    }

    @Test
    fun cancelButtonCancelsTheVerification() {
        val flow = clickOnFailedScreen(R.id.ebs_frag_failed_verification_cancel_btn)
        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Cancel)
    }
}
