package ru.taltavia.faktura.templ

import android.Manifest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayCalculatorFragment
import ru.taltavia.faktura.start.AppDriver

/** Issue 7b, money for payday: the calculator offers the partner's amounts; accepting hands the loan to the partner's page. */
@RunWith(RobolectricTestRunner::class)
class MoneyForPaydayTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun acceptedLoanOpensThePartnerPage() {
        app.start().login().waitForText("Current account")
        // no first-commit screen opens the calculator: opened as the app's innerClick does
        app.open(MoneyForPaydayCalculatorFragment.newInstance()).waitForText("10 000 ₽").waitForText("30 000 ₽")
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.clickText("Получить деньги")
        val end = System.currentTimeMillis() + 10_000
        while (app.activity.window.decorView.findWebView() == null && System.currentTimeMillis() < end) app.idle()
        val page = shadowOf(app.activity.window.decorView.findWebView()!!)
        assertEquals("https://loans.partner.example/", page.lastLoadedUrl)
        assertEquals("10000", page.lastAdditionalHttpHeaders["amount"])
    }

    private fun android.view.View.findWebView(): WebView? = app.viewsOf(this).filterIsInstance<WebView>().firstOrNull()
}
