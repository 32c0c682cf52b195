package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 7: an SBP transfer by phone from the payments tab, through the preview and the one-time code. */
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
}
