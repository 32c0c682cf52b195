/*
 * Drives the app from login to a debit card's SMS informing screen and flips its plan switches,
 * confirming each change through the success screen. The switches helper walks the live view tree
 * in child order, so indexes 0 and 1 are the first and second shown toggles. openSms must run
 * again before each lookup, because the done button leaves the SMS screen.
 */
package ru.taltavia.faktura.cards

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** The card's SMS informing plans; switching the SMS plan on is confirmed once the server took it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SmsInformingTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /**
     * Walks the decor view depth-first. A hidden view drops its whole subtree, so toggles of
     * screens left behind are not counted.
     */
    private fun switches(v: View = app.activity.window.decorView): List<CompoundButton> = when {
        !v.isShown -> emptyList()
        v is CompoundButton -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { switches(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openSms() {
        app.waitForText("Настройки").clickText("Настройки")
        app.waitForText("SMS-информирование").clickText("SMS-информирование").waitForText("Тариф «SMS-информирование»")
    }

    @Test
    fun smsPlanSwitchedOn() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        openSms()
        assertTrue(!switches()[1].isChecked)
        switches()[1].performClick()
        app.idle()
        app.waitForText("SMS-информирование подключено").click("doneButtonSuccessFragment")
        // Back on the card, the push plan is switched on again.
        openSms()
        switches()[0].performClick()
        app.idle()
        app.waitForText("SMS-информирование подключено").click("doneButtonSuccessFragment")
        openSms()
        assertTrue(switches()[0].isChecked)
    }
}
