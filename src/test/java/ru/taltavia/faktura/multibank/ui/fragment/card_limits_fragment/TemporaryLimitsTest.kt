/*
 * Checks that temporary limits set through TemporaryLimitViewModel reach CardLimitsViewModel. Both
 * are built on one UpdatedTemporaryLimitsInteractor, the only state they share. After each update
 * the Robolectric main looper is idled, so any posted work settles before the next update and
 * before the final read.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.model.CardSecurity
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel

/** A temporary limit set on its screen reaches the card limits screen; a newer one of a category replaces the older. */
@RunWith(RobolectricTestRunner::class)
class TemporaryLimitsTest {

    /**
     * Builds a one-element list holding a CardSecurity.Limit parsed from JSON with the given
     * amount in RUB. Each call makes a new list, so assertSame can tell the two cash lists apart.
     */
    private fun limits(amount: Int) =
        arrayListOf(CardSecurity.Limit(JSONObject("""{"amount": $amount, "currency": {"code": "RUB"}}""")))

    @Test
    fun newerLimitsOfACategoryReplaceTheOlderAndComeLast() {
        val interactor = UpdatedTemporaryLimitsInteractor()
        val temporaryLimit = TemporaryLimitViewModel(interactor)
        val cardLimits = CardLimitsViewModel(interactor)
        val firstCash = limits(1000)
        val purchases = limits(5000)
        val secondCash = limits(2000)

        temporaryLimit.updateTemporaryLimits(firstCash, "CASH")
        shadowOf(Looper.getMainLooper()).idle()
        temporaryLimit.updateTemporaryLimits(purchases, "PURCHASE")
        shadowOf(Looper.getMainLooper()).idle()
        temporaryLimit.updateTemporaryLimits(secondCash, "CASH")
        shadowOf(Looper.getMainLooper()).idle()

        // Three updates in two categories leave two entries. The second CASH update removes the
        // first and goes after PURCHASE, so the order is PURCHASE then CASH. The CASH entry holds
        // the very secondCash instance.
        val shown = cardLimits.updatedTemporaryLimits.value!!
        assertEquals(listOf("PURCHASE", "CASH"), shown.map { it.second })
        assertSame(secondCash, shown[1].first)
    }
}
