/*
 * Opens a card screen from a view link passed to MainActivity.doAction. The account number in the
 * link is fixed; only the last four digits of the card number change. Last four digits of a known
 * card open that card's screen, and unknown digits leave the user on the home screen.
 */
package ru.taltavia.faktura.cards

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.start.AppDriver

/** A link naming a card (account number and the PAN's last four digits) opens that card's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CardFromDeepLinkJobTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openLink(pan: String) {
        val link = "https://links.app.example/linksPage/card?accountNumber=40817810000000000001&pan=$pan"
        (app.activity as MainActivity).doAction(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // Lets the app handle the link before the test waits for text.
        app.idle()
    }

    @Test
    fun cardLinkOpensTheCard() {
        app.start().login().waitForText("Все продукты")
        // 1234 are the last four digits of the demo debit card, so its screen opens with the
        // holder's name.
        openLink("1234")
        app.waitForText("Онлайн-кэшбэк").waitForText("IVAN PETROV")
    }

    @Test
    fun unknownCardLeadsBackHome() {
        app.start().login().waitForText("Все продукты")
        // No card ends in 9999, so the home screen must stay or come back.
        openLink("9999")
        app.waitForText("Все продукты").waitForText("Главная")
    }
}
