/*
 * Moves money between the demo user's own products, and into its debit card from another bank's
 * card, each time through the one-time code, then checks the new balances read from the server.
 * The expected values imply starting balances of 125000.50 on the current account, 20000.00 on
 * savings and 1500.00 on the dollar card.
 */
package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** Transfers between own products, a card replenished from its own account or from another bank's card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OwnTransferTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /**
     * Each call asks the server anew, so two calls in one check read the balances twice.
     */
    private fun balances() = app.serverCall("demo", "demo123", "getMyFinancesPage")

    @Test
    fun cardReplenishedFromSavingsAccount() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Пополнить").clickText("Пополнить").waitForText("Со своего счёта").clickText("Со своего счёта")
        app.waitForText("Savings account •• 0002").typeField("Сумма", "1000").clickButton("Перевести")
        app.confirmCode("4321").waitForText("Перевод выполнен")
        // Savings drop from 20000.00 to 19000.00; the other figure, 126000.50, is 1000 above the
        // current account's 125000.50.
        assertTrue(balances().contains("\"balance\":19000.00") && balances().contains("\"balance\":126000.50"))
    }

    @Test
    fun dollarsExchangedIntoRoubleAccount() {
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("Dollar card").clickTextContaining("Dollar card")
        app.waitForText("Оплатить").clickText("Оплатить")
        app.waitForText("Current account •• 0001").typeField("Сумма", "10").clickButton("Перевести")
        app.waitForText("Подтверждение обмена").clickButton("Подтвердить").waitForText("Введите код, отправленный на ***0001")
        // 10 USD at the rate 90,00 gives 900,00 RUB: the dollar card falls from 1500.00 to 1490.00
        // and the current account rises to 125900.50.
        app.confirmCode("4321").waitForText("Обмен по курсу 90,00: зачислено 900,00 RUB")
        assertTrue(balances().contains("\"balance\":1490.00") && balances().contains("\"balance\":125900.50"))
    }

    @Test
    fun productsListShownAgainDropsTheExchangeTitle() {
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("Dollar card").clickTextContaining("Dollar card")
        app.waitForText("Оплатить").clickText("Оплатить").waitForText("Current account •• 0001")
        assertEquals("Обмен валюты", app.activity.title)
        app.back().back().waitForText("Dollar account")
        // After backing out of the exchange screen the activity title must be cleared, not left as
        // "Обмен валюты".
        assertTrue(app.activity.title.isNullOrEmpty())
    }

    @Test
    fun otherBankCardCreditsTheCardAndAWrongNumberIsRefused() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Пополнить").clickText("Пополнить").waitForText("С карты другого банка").clickText("С карты другого банка")
        // The two numbers differ only in the last digit; 4111111111111111 passes the Luhn check
        // and 4111111111111112 does not.
        app.waitForText("Номер карты другого банка").typeField("Номер карты другого банка", "4111111111111112")
        app.typeField("Срок действия карты", "12/30").typeField("CVC", "123").typeField("Сумма", "500")
        app.clickButton("Перевести").waitForText("Неверный номер карты")
        app.typeField("Номер карты другого банка", "4111111111111111").clickButton("Перевести")
        app.confirmCode("4321").waitForText("Карта пополнена")
        // 125000.50 plus the 500 credited.
        assertTrue(balances().contains("\"balance\":125500.50"))
    }

    @Test
    fun templateOpensItsFilledTransferAndPaysIt() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Top up savings").clickText("Top up savings")
        app.waitForText("Current account •• 0001").waitForText("Savings account •• 0002").clickButton("Перевести")
        app.confirmCode("4321").waitForText("Перевод выполнен")
        // The template sends 1000 from the current account to savings: 125000.50 becomes 124000.50
        // and 20000.00 becomes 21000.00.
        assertTrue(balances().contains("\"balance\":124000.50") && balances().contains("\"balance\":21000.00"))
    }
}
