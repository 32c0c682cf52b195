package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** A partial early repayment of a loan, reducing its term, paid from its serving account; an amount below the bank's minimum refused on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LoanEarlyRepaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun debt() = app.serverCall("demo", "demo123", "getMyFinancesPage", "type" to "LOANS")

    @Test
    fun partialRepaymentReducesTheDebt() {
        // The loan the card's account serves: the card screen offers its early repayment.
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("New card").clickTextContaining("New card").waitForText("Досрочное погашение").clickText("Досрочное погашение")
        app.waitForText("Потребительский кредит").clickText("Частичное погашение")
        app.waitForText("Сумма спишется").clickText("Уменьшить срок")
        app.typeInto("amount", ",").typeInto("amount", "500").click("btn").waitForText("Значение не может быть меньше 1 000")
        assertTrue(debt().contains("\"outstandingDebt\":320000"))
        app.typeInto("amount", "5000").click("btn")
        app.waitForText("Заявка принята")
        assertTrue(debt().contains("\"outstandingDebt\":315000"))
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"number\":\"40817810000000000002\",\"name\":\"Savings account\",\"currency\":{\"code\":\"RUB\",\"currencySymbol\":\"₽\",\"roundDecimals\":2},\"balance\":15000"))
        // The home screen reached by back shows the paying account's new balance
        app.back().back().back().waitForText("15 000,00")
    }
}
