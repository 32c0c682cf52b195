/*
 * Checks that showing ProcessingFragment makes its view model emit exactly one Event.Process with
 * no further input. The single idle done inside showScreen is enough for this.
 */
package ru.rt.ebs.cryptosdk.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.presentation.processing.ProcessingFragment
import ru.rt.ebs.cryptosdk.presentation.processing.ProcessingViewModel

@RunWith(RobolectricTestRunner::class)
class ProcessingScreenTest {

    @Test
    fun openingTheProcessingScreenStartsTheStateWork() {
        val flow = RecordingFlow()
        showScreen(ProcessingFragment.create()) { ProcessingViewModel(flow) }

        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Process)
    }
}
