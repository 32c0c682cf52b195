/*
 * Opens the demo user's "Оплата обучения" template, which leads to a currency transfer to a GB
 * IBAN, and checks the account balance on the server after each attempt.
 */
package ru.taltavia.faktura.pay

import org.junit.After
import android.widget.Spinner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** A currency (SWIFT) transfer from its template, confirmed with the one-time code. */
@RunWith(RobolectricTestRunner::class)
class CurrencyTransferTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun currencyTransferSentFromItsTemplate() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Оплата обучения").clickText("Оплата обучения")
        app.waitForText("Валютный перевод").waitForText("GB29NWBK60161331926819")
        app.typeField("Сумма перевода", "150").clickButton("Перевести")
        app.confirmCode("4321").waitForText("Перевод отправлен")
        // 1500.00 before the transfer, minus the 150 sent, gives 1350.00.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":1350.00"))
    }

    @Test
    fun yuanTransferNeedsItsField72Code() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Оплата обучения").clickText("Оплата обучения")
        app.waitForText("GB29NWBK60161331926819").typeField("Сумма перевода", "150")
        // "Не выбрано" is not on screen before the currency is switched.
        assertFalse(app.texts().contains("Не выбрано"))
        // in yuan field 72 becomes a required choice of the bank's CNY operation codes
        val currency = app.find("transfer_spinner") as Spinner
        // first throws NoSuchElementException if the spinner has no CNY entry.
        currency.setSelection((0 until currency.count).first { currency.getItemAtPosition(it) == "CNY" })
        // idle lets the selection's listener run before the form is checked.
        app.idle()
        app.waitForText("Не выбрано").clickButton("Перевести").waitForText("Заполните поле")
        assertFalse(app.texts().contains("Подтвердить"))
        // Refused on the empty field, the transfer never reaches the code step and the balance
        // stays at 1500.00.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":1500.00"))
    }
}
