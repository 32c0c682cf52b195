/*
 * Covers money for payday. The calculator link offers amounts, and accepting opens the partner's
 * page in a WebView. The repayment link pays the loan from the account with a one-time code.
 * acceptLoan and openRepayment each start the app and log in, so every test begins from the home
 * screen. findWebView searches the views AppDriver reports under a root.
 */
package ru.taltavia.faktura.templ

import android.Manifest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Money for payday: the calculator offers the partner's amounts; accepting hands the loan to the partner's page; the loan is repaid. */
@RunWith(RobolectricTestRunner::class)
class MoneyForPaydayTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun acceptedLoanOpensThePartnerPage() {
        acceptLoan()
        val page = shadowOf(app.activity.window.decorView.findWebView()!!)
        // The chosen amount travels as an "amount" header of the page load, read back from
        // Robolectric's WebView shadow.
        assertEquals("https://loans.partner.example/", page.lastLoadedUrl)
        assertEquals("10000", page.lastAdditionalHttpHeaders["amount"])
    }

    @Test
    fun partnerPageLoadsAgainWhenRecreated() {
        acceptLoan()
        // The recreated activity must load the partner page again with the same URL and header.
        val page = shadowOf(app.recreate().activity.window.decorView.findWebView()!!)
        assertEquals("https://loans.partner.example/", page.lastLoadedUrl)
        assertEquals("10000", page.lastAdditionalHttpHeaders["amount"])
    }

    @Test
    fun loanPaidOffFromTheAccount() {
        openRepayment().typeField("Сумма", "3000").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен")
        // 3000 paid from the 125 000,50 balance leaves 122000.50, and the 8000.00 debt named by
        // the refusal message drops to 5000.00 in the service's form parameters.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":122000.50"))
        assertTrue(app.serverCall("demo", "demo123", "formParams", "serviceId" to "9001", "contextType" to "STRANA_EXPRESS_DEBT")
            .contains("\"5000.00\""))
    }

    @Test
    fun recreatedRepaymentKeepsItsService() {
        openRepayment().recreate().waitForText("ЗП-2025/0117")
    }

    @Test
    fun paymentAboveTheDebtRefused() {
        // 9000 is above the 8000.00 debt, so the app refuses the payment with this message.
        openRepayment().typeField("Сумма", "9000").clickText("Оплатить").waitForText("Сумма больше задолженности по займу: 8000.00 ₽")
    }

    // the calculator's link, then "Получить деньги", until the partner's page is shown
    private fun acceptLoan() {
        app.start().login().waitForText("Current account")
        app.link("https://links.app.example/linksPage/moneyForPaydayCalculator").waitForText("10 000 ₽").waitForText("30 000 ₽")
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.clickText("Получить деньги")
        // The WebView appears only after the app works through the tap, so the looper is run for
        // up to ten seconds; if the WebView never shows, the callers' findWebView()!! throws.
        val end = System.currentTimeMillis() + 10_000
        while (app.activity.window.decorView.findWebView() == null && System.currentTimeMillis() < end) app.idle()
    }

    // the repayment's link, with the partner's service id
    private fun openRepayment() = app.start().login().waitForText("Current account")
        .link("https://links.app.example/linksPage/moneyForPaydayPayment?serviceId=9001").waitForText("ЗП-2025/0117")

    private fun android.view.View.findWebView(): WebView? = app.viewsOf(this).filterIsInstance<WebView>().firstOrNull()
}
