package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** An SBP transfer by phone from the payments tab, through the preview and the one-time code; SBP me2me. */
@RunWith(RobolectricTestRunner::class)
class FpsTransferTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun transferByPhoneToAClientOfTheBank() {
        app.openPayments().click("paymentsTransferByPhone").waitForText("Телефон получателя")
        app.typeField("Телефон получателя", "0000000002").waitForText("This bank (по умолчанию)")
        app.clickText("This bank (по умолчанию)").clickText("This bank (по умолчанию)").waitForText("Телефон получателя")
        app.typeField("Сумма", "500").click("btn").waitForText("Anna Smirnova")
        app.click("btn").confirmCode("4321")
        app.waitForText("Перевод отправлен")
        assertTrue(app.serverCall("anna", "anna456", "getMyFinancesPage").contains("\"balance\":3500"))
    }

    /** Another bank's pull request, opened by its me2me link, is paid from the account chosen, with the code. */
    @Test
    fun pullRequestOfAnotherBankIsAccepted() {
        app.start().login().waitForText("Current account").link("https://me2me.app.example/?requestId=m2m-1")
        app.waitForText("Сумма: 1 500,00 ₽").click("btn").confirmCode("4321").waitForText("Перевод выполнен")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":123500.5"))
    }

    /** Money asked from the client's account in another bank comes in to the account chosen. */
    @Test
    fun moneyIsRequestedFromTheClientsOtherBank() {
        app.start().login().waitForText("Current account").link("https://links.app.example/linksPage/me2meRequestMoney")
        app.waitForText("Банк, из которого запросить").click("value").clickText("Other bank")
        app.typeField("Сумма", "700").click("btn").waitForText("Деньги зачислены")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":125700.5"))
    }
}
