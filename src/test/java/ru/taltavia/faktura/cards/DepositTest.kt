/*
 * Opens a deposit from the showcase. openForm filters the products, picks the first one and checks
 * its term and terms of top-up and withdrawal before reaching the opening form. The first test
 * opens a deposit of 20000 and confirms it with the code. It then passes to signing and checks the
 * signing page's URL, the server balances and the home screen. The second test checks that an
 * amount below the product's minimum is refused before any confirmation.
 */
package ru.taltavia.faktura.cards

import android.webkit.WebView
import android.widget.AdapterView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** A deposit opened from the showcase with a term and an amount, confirmed by the code and sent to the paperless signing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DepositTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openForm() {
        app.start().login().waitForText("Current account")
        app.clickText("Открыть продукт").waitForText("Открыть вклад").clickText("Открыть вклад")
        app.click("depositFilterShow").waitForText("Вклад Надёжный")
        // Taps the first row of the first list on screen with no view and id 0.
        app.viewsOf(app.activity.window.decorView).filterIsInstance<AdapterView<*>>().first().performItemClick(null, 0, 0)
        app.waitForText("Срок: 180 дней").waitForText("Пополнение: да. Частичное снятие: нет.").click("btn")
        app.waitForText("Списать с")
    }

    @Test
    fun depositOpenedAndSentToSigning() {
        openForm()
        app.type("depositOpenAmount", "20000").click("depositOpenButton")
        // The confirmed deposit leads to the notice that its documents will be signed with a
        // simple electronic signature.
        app.confirmCode("4321").waitForText("Документы по вкладу будут подписаны простой электронной подписью.")
        app.click("bboButton")
        // The notice must go before the signing page is looked up.
        app.waitUntilGone("Документы по вкладу будут подписаны простой электронной подписью.")
        val page = app.viewsOf(app.activity.window.decorView).filterIsInstance<WebView>().single()
        // Only the prefix is checked, because the packageId comes from the server.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith(app.server.url + "bbo/sign?packageId="))
        val finances = app.serverCall("demo", "demo123", "getMyFinancesPage")
        // 125000.50 minus the deposit's 20000 is 105000.50, and the new deposit holds 20000.
        assertTrue(finances, finances.contains("\"balance\":105000.50") && finances.contains("\"balance\":20000"))
        // The home screen reached by back shows the account's balance after the deposit's amount left it.
        while ("Все продукты" !in app.texts()) app.back()
        app.waitForText("105 000,50 ₽")
    }

    @Test
    fun amountBelowTheMinimumRefused() {
        openForm()
        app.type("depositOpenAmount", "5000").click("depositOpenButton")
        // 5000 is below the minimum of 10000, so the form answers with the minimum and its
        // currency.
        app.waitForText("Сумма меньше минимальной для вклада: 10000 RUB")
    }
}
