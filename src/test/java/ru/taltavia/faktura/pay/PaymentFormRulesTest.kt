/*
 * Checks two refusals of the Интернет form opened from Все шаблоны: an empty Лицевой счёт, then a
 * zero Сумма. Each step waits for the form's own error text, and the server's balance is read
 * last.
 */
package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** The payment forms refuse, on screen and without sending, an empty required field and an amount below a kopeck. */
@RunWith(RobolectricTestRunner::class)
class PaymentFormRulesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun emptyFieldAndZeroAmountAreRefused() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Интернет").clickText("Интернет").waitForText("79000000003")
        app.typeField("Лицевой счёт", "").clickText("Оплатить").waitForText("Заполните поле")
        // The account is refilled first, so only the amount rule can fail.
        app.typeField("Лицевой счёт", "79000000003").typeField("Сумма", "0").clickText("Оплатить")
        app.waitForText("Значение не может быть меньше 0,01")
        // A 300 payment leaves 124700.50, so an unchanged 125000.50 shows that neither submission
        // reached the server.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":125000.50"))
    }
}
