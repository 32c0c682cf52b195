/*
 * Three separate screens, each reached from a fresh login: the home search, a banner that opens an
 * in-app WebView, and the phone transfer that offers a number found on the clipboard. The WebView
 * check reads the last address recorded by Robolectric's shadow.
 */
package ru.taltavia.faktura.ops

import android.content.ClipboardManager
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.pay.openPayments
import ru.taltavia.faktura.start.AppDriver

/**
 * The global search (the home screen's search field), the in-app web page (a banner's offer)
 * and the clipboard action dialog (a copied phone offered on the transfer by phone).
 */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun globalSearchFindsTheUsersTemplates() {
        app.start().login().waitForText("Главная").click("search")
        app.type("search", "Top").waitForText("Top up savings")
    }

    @Test
    fun webPageLoadsItsAddress() {
        // anna's login shows a screen closed with "Закрыть"; the banner is then looked for on her
        // home screen.
        app.start().login("anna", "anna456").waitForText("Закрыть").clickText("Закрыть")
        app.waitForText("A deposit at 12% a year").clickText("A deposit at 12% a year")
        // single() fails unless the activity's view tree holds exactly one WebView.
        val web = app.activity.window.decorView.let { root -> app.viewsOf(root).filterIsInstance<WebView>().single() }
        assertEquals("https://bank.example/offers/deposit", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun actionDialogOffersTheCopiedPhone() {
        // The clip is placed before the transfer screen opens, so it is already there when that
        // screen comes up.
        app.openPayments().activity.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(android.content.ClipData.newPlainText("phone", "+7 912 345-67-89"))
        app.click("paymentsTransferByPhone").waitForText("Телефон получателя").advance(100)
        app.waitForText("+7 912 345-67-89").clickText("Вставить номер").waitForText("912")
    }
}
