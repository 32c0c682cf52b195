/*
 * Drives the app through AppDriver to a loan's terms, its payment schedule and its summary info,
 * passing when each expected text appears on screen. Each test starts its own app session and the
 * After method closes it, so no screen state carries from one test to the next.
 */
package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** The terms and the payment schedule of the loan a card's account serves, from the card screen; its labelled info. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LoanTermsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun loanTermsAndScheduleWithTotals() {
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("New card").clickTextContaining("New card").waitForText("Условия").clickText("Условия")
        app.waitForText("Процентная ставка").waitForText("14,9 %").waitForText("45-К/2025").waitForText("15.03.2030")
        // back returns to the card screen, which also offers the schedule; each click comes after
        // a waitForText, so it only runs once its label is on screen.
        app.back().waitForText("График платежей").clickText("График платежей")
        app.waitForText("Плановые платежи").waitForText("15.01.2027").waitForText("Внесённые платежи").waitForText("15.10.2026")
        app.waitForText("Итого").waitForText("35 610,00 ₽")
    }

    @Test
    fun loanInfoShowsDebtAndNextPaymentWithLabels() {
        app.start().login().waitForText("Savings account").clickText("Savings account")
        app.waitForText("Информация о кредите").clickText("Информация о кредите")
        app.waitForText("Остаток задолженности").waitForText("320 000,00 ₽").waitForText("Следующий платёж")
    }
}
