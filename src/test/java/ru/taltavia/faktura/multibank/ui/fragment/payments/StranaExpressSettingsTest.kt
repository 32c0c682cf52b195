/*
 * Checks getSafeSettings of StranaExpressSettings. It returns adjusted slider settings, or null
 * when the amount range cannot be walked with the step.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.StranaExpressSettings

/** Payday loan: the partner's slider settings are rounded to thousands and refused when unusable. */
class StranaExpressSettingsTest {

    /**
     * Only the slider fields vary. gracePeriod is negative to show that its sign is dropped.
     */
    private fun settings(amountFrom: Int, amountTo: Int, step: Int, defaultAmount: Int) = StranaExpressSettings(
        url = "http://127.0.0.1/loan", backUrl = "http://127.0.0.1/back", agreementText = "text",
        amountFrom = amountFrom, amountTo = amountTo, step = step, defaultAmount = defaultAmount,
        gracePeriod = -7, loanTerm = 30, interestRate = 0.8
    )

    @Test
    fun safeSettingsRoundToThousandsAndDropSigns() {
        // Worked case: 2400 becomes 2000, 30300 becomes 30000, step -1100 becomes 1000, default
        // 9600 becomes 10000 and grace -7 becomes 7. So values go to the nearest thousand and lose
        // their sign.
        val safe = settings(2_400, 30_300, -1_100, 9_600).getSafeSettings()!!

        assertEquals(2_000, safe.amountFrom)
        assertEquals(30_000, safe.amountTo)
        assertEquals(1_000, safe.step)
        assertEquals(10_000, safe.defaultAmount)
        assertEquals(7, safe.gracePeriod)
    }

    @Test
    fun settingsWhoseRangeTheStepCannotWalkAreRefused() {
        // Refused cases: a start above the end; a step of 2000 that cannot get from 2000 to 9000
        // in whole steps; and a step of 400, which to the nearest thousand is zero.
        assertNull(settings(30_000, 2_000, 1_000, 5_000).getSafeSettings())
        assertNull(settings(2_000, 9_000, 2_000, 4_000).getSafeSettings())
        assertNull(settings(2_000, 10_000, 400, 4_000).getSafeSettings())
    }
}
