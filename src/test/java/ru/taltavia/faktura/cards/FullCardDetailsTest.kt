/*
 * Opens a debit card's full requisites. The number and expiry date appear first, and the CVV
 * appears only after "showCvvButton" is pressed.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** The card's full number, date and CVV, sealed by the server to the app's one-time key and opened by the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class FullCardDetailsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun fullCardDetailsShown() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Реквизиты карты").clickText("Реквизиты карты")
        app.waitForText("12/29").waitForText("4276000000001234")
        app.click("showCvvButton")
        // The CVV text view is looked up by its resource id in the current activity.
        val cvv = app.activity.findViewById<android.widget.TextView>(ru.taltavia.faktura.multibank.R.id.cardCvvNumber)
        val end = System.currentTimeMillis() + 10_000
        // The CVV is filled in later, so this polls for up to 10 seconds before asserting.
        while (cvv.text.toString() != "123" && System.currentTimeMillis() < end) app.idle()
        assertEquals("123", cvv.text.toString())
    }
}
