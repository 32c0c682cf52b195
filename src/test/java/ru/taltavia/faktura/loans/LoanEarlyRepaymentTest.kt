package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.multibank.ui.fragment.LoanEarlyRepaymentFragment
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Issue 8: a partial early repayment of a loan, reducing its term; an amount below the bank's minimum refused on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LoanEarlyRepaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun debt() = app.serverCall("demo", "demo123", "getMyFinancesPage", "type" to "LOANS")

    @Test
    fun partialRepaymentReducesTheDebt() {
        app.start().login().waitForText("Current account")
        // No first-commit screen opens it (the loan detail screen is empty): opened as its deep link does.
        app.open(LoanEarlyRepaymentFragment.newInstance("15.03.2025", "45-К/2025", null))
        app.waitForText("Потребительский кредит").clickText("Частичное погашение")
        app.waitForText("Сумма спишется").clickText("Уменьшить срок")
        app.typeInto("amount", "500").click("btn").waitForText("Значение не может быть меньше 1 000")
        assertTrue(debt().contains("\"outstandingDebt\":320000"))
        app.typeInto("amount", "50000").click("btn")
        app.waitForText("Заявка принята")
        assertTrue(debt().contains("\"outstandingDebt\":270000"))
    }
}
