/*
 * Checks the card-binding web page of another bank. The first test only checks that the showcase's
 * "Добавить карту другого банка" loads the page under the server's mpi path. The second test binds
 * a card from the replenishment flow. It logs in over HTTP to get a session cookie and posts the
 * card number to the page's URL the way the web view's form would. It then pays 500 from the bound
 * card and waits until the server's finances no longer list that card.
 */
package ru.taltavia.faktura.cards

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** The showcase's "add a card of another bank" opens the bank's card-binding page from its MPI settings. */
@RunWith(RobolectricTestRunner::class)
class AddCardWebPageTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun addCardPageOpens() {
        app.start().login().waitForText("Current account")
        app.clickText("Открыть продукт").waitForText("Добавить карту другого банка").clickText("Добавить карту другого банка")
        // single() fails unless the window holds exactly one WebView.
        val page = app.viewsOf(app.activity.window.decorView).filterIsInstance<WebView>().single()
        // Robolectric's WebView shadow records the URL last passed to it, so nothing has to be
        // rendered.
        assertEquals(app.server.url + "mpi/add-card.html", shadowOf(page).lastLoadedUrl)
    }

    /** A card bound from the replenishment's "Списать с" pays, then is removed from the server. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun boundCardPaysAndIsRemovedAfterThePayment() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Пополнить").clickText("Пополнить").waitForText("С карты другого банка").clickText("С карты другого банка")
        // The first tap opens the source picker; clickItem then chooses the add-card row inside
        // it.
        app.waitForText("Добавить карту другого банка").clickText("Добавить карту другого банка").clickItem("Добавить карту другого банка")
        val page = shadowOf(app.viewsOf(app.activity.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        // Builds a POST request with an optional Cookie header and writes the body. The response
        // is read only when the caller asks for a header or the input stream.
        fun post(url: String, body: String, cookie: String?) = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            cookie?.let { setRequestProperty("Cookie", it) }
            outputStream.use { it.write(body.toByteArray()) }
        }
        // the page's form posted in the user's session, as the web view does
        val session = post(app.server.url + "mobws/1.0/json/login", "login=demo&password=demo123", null).getHeaderField("Set-Cookie")
        // substringBefore(';') keeps only the cookie's name=value and drops its attributes.
        // Reading the whole body completes the request before the app goes back.
        post(page, "pan=4111111111111111", session.substringBefore(';')).inputStream.use { it.readBytes() }
        // Going back and opening the source picker again makes it list the newly bound card.
        app.back().waitForText("Добавить карту другого банка").clickText("Добавить карту другого банка")
        app.clickItem("Карта другого банка •• 1111").typeField("Сумма", "500").clickButton("Перевести")
        app.confirmCode("4321").waitForText("Карта пополнена")
        val end = System.currentTimeMillis() + 10_000
        // The card is removed from the server only after the payment, so this polls for up to 10
        // seconds until the masked number is gone.
        while (app.serverCall("demo", "demo123", "getMyFinancesPage").contains("4111 **** **** 1111") && System.currentTimeMillis() < end) app.idle()
        val finances = app.serverCall("demo", "demo123", "getMyFinancesPage")
        // 125000.50 plus the 500 paid gives the expected balance of 125500.50. The bound card must
        // also be gone.
        assertTrue(finances, finances.contains("\"balance\":125500.50") && !finances.contains("4111 **** **** 1111"))
    }
}
