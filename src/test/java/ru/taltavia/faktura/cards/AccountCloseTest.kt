/*
 * Walks the closing of the "New card" product's account, with its balance sent to Current account
 * •• 0001. Between the screen steps it checks the server through serverCall on accountCloseForm
 * for accountId 2. Right after the code is confirmed, that call must report the application as
 * already sent. After the application is revoked on screen, the same call must again contain
 * transferDirections. Each test gets its own AppDriver, closed after the test.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** An account closed from its card's settings, its balance moved to another own account, confirmed by the code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AccountCloseTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The closing application sent then shows its text and state, and is revoked. */
    @Test
    fun accountClosedToOwnAccount() {
        app.start().login().waitForText("Savings account").clickText("Все продукты")
        app.waitForText("New card").clickTextContaining("New card")
        app.waitForText("Настройки").clickText("Настройки")
        app.waitForText("Закрыть счёт").clickText("Закрыть счёт")
        // Picks the own account that receives the balance, then presses the screen's control with
        // id "btn" to send the application.
        app.waitForText("Current account •• 0001").click("btn")
        app.confirmCode("4321").waitForText("Заявка принята")
        // A second read of the form for the same account must now answer that the application is
        // already sent.
        assertTrue(app.serverCall("demo", "demo123", "accountCloseForm", "accountId" to "2").contains("уже отправлено"))
        // Reopening "Закрыть счёт" now leads to the sent application rather than to the account
        // picker.
        app.back().waitForText("Закрыть счёт").clickText("Закрыть счёт")
        app.waitForText("Заявление на закрытие счёта").clickTextContaining("Заявление на закрытие счёта")
        // Today's date with a two-digit day and month and a four-digit year, as the application's
        // acceptance and revocation lines print it.
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        app.waitForText("Счёт будет закрыт").waitForText("Заявление принято банком, $today").clickButton("Отозвать")
        app.waitForText("Заявление отозвано").waitForText("Причина: По просьбе клиента").waitForText("Дата отзыва: $today")
        // Once revoked, the application no longer offers "Отозвать".
        app.waitUntilGone("Отозвать")
        // After revocation the server offers the transfer directions again, as it did before the
        // application was sent.
        assertTrue(app.serverCall("demo", "demo123", "accountCloseForm", "accountId" to "2").contains("transferDirections"))
    }
}
