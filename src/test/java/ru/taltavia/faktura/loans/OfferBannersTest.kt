/*
 * Checks what the home screen shows after login: the offer shown at the start, offer banners with
 * their pictures, the story slides, and blocks for applications and payments with the forms they
 * open. Each test runs its own AppDriver session, closed after it.
 */
package ru.taltavia.faktura.loans

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The offers shown at the start, then the offer banners on the home screen (with their pictures); its stories and blocks. */
@RunWith(RobolectricTestRunner::class)
class OfferBannersTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun offerAtStartThenBannersOnHome() {
        app.start().login("anna", "anna456")
        app.waitForText("Ставка от 9,9% для вас")
        app.clickText("Закрыть")
        app.waitForText("Cashback on every purchase").waitForText("Кредит на особых условиях")
        // The offer's banner shows the picture the offer names (Glide loads it on its own threads).
        val title = app.viewsOf(app.activity.window.decorView).first { it is TextView && it.text.toString() == "Кредит на особых условиях" }
        val image = (title.parent as View).findViewById<ImageView>(R.id.image)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the app between checks; assertNotNull then fails if
        // no picture arrived by then.
        while (image.drawable == null && System.currentTimeMillis() < end) app.idle()
        assertNotNull(image.drawable)
    }

    @Test
    fun storySlidesPageThrough() {
        app.start().login().waitForText("Current account")
        app.waitForText("До 8,5% годовых на вклад «Надёжный»").waitForText("1 из 2")
        app.clickText("До 8,5% годовых на вклад «Надёжный»").waitForText("Откройте в приложении").waitForText("2 из 2")
    }

    @Test
    fun homeBlocksShowAndOpenTheirForms() {
        // The application is sent to the server before the app starts, so the home screen's block
        // lists it under today's date.
        app.serverCall("demo", "demo123", "sendCreditForm", "productId" to "402", "amount" to "3500000")
        app.start().login().waitForText("Current account").waitForText("Ипотека").waitForText("Оплата обучения")
        // The expected date is today's, formatted as dd.MM.yyyy to match the block's text.
        app.waitForText(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ", Отправлена в банк").waitForText("01.12.2026, 500,00 ₽")
        app.waitForText("Штраф за превышение скорости").clickText("Штраф за превышение скорости").waitForText("18810177260000012345")
        app.back().waitForText("Интернет").clickText("Интернет").waitForText("79000000003")
    }
}
