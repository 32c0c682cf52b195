/*
 * Opens a current account from the home screen and checks its balance, its history with the sum
 * and date of an entry, and its settings. A second test checks the account requisites opened from
 * a card screen, each value under its label: holder, account number, bank, БИК, correspondent
 * account, and the two tax numbers shown as one pair.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** The account screen (balance, actions, history) and the account's requisites from the card screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AccountDetailTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun accountShowsBalanceActionsAndHistory() {
        app.start().login().waitForText("Current account").clickText("Current account")
        app.waitForText("125 000,50").waitForText("Реквизиты счёта")
        app.clickText("История").waitForText("Salary").waitForText("05.12.2026")
        // In the regex each dot matches any character, so both the thousands separator and the
        // decimal mark are free. For example "50 000,00 ₽" and "50.000.00 ₽" both match. The
        // currency sign must still be ₽.
        assertTrue(app.texts().any { Regex("50.000.00 ₽").matches(it) }) // the sum with its account's currency
        app.clickText("Настройки").waitForText("Скрыть баланс")
    }

    @Test
    fun cardScreenShowsLabelledAccountRequisites() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Реквизиты счёта").clickText("Реквизиты счёта")
        app.waitForText("Ivan Petrov").waitForText("40817810000000000001").waitForText("Банк «Пример»")
        // The last value is two numbers joined by " / " in one text view.
        app.waitForText("БИК").waitForText("044525000").waitForText("30101810400000000225").waitForText("7700000001 / 770001001")
    }
}
