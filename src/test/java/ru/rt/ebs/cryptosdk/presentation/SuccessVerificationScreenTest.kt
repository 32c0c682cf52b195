/*
 * Checks the success screen's delay. With the main looper 100 ms short of
 * VERIFICATION_ROUTING_DELAY_TIME, nothing has been emitted; the remaining 100 ms bring exactly
 * one Event.Process.
 */
package ru.rt.ebs.cryptosdk.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.presentation.successVerification.SuccessVerificationFragment
import ru.rt.ebs.cryptosdk.presentation.successVerification.SuccessVerificationViewModel

@RunWith(RobolectricTestRunner::class)
class SuccessVerificationScreenTest {

    @Test
    fun successScreenReportsProcessAfterItsDelay() {
        val flow = RecordingFlow()
        showScreen(SuccessVerificationFragment.create()) { SuccessVerificationViewModel(flow) }

        idle(SuccessVerificationViewModel.VERIFICATION_ROUTING_DELAY_TIME - 100)
        assertTrue(flow.events.isEmpty())

        // Idling the last 100 ms reaches the delay exactly.
        idle(100)
        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Process)
    }
}
