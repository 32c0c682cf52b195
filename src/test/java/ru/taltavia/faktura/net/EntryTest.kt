/*
 * Drives the whole app through AppDriver over the login steps: confirming a login with a one-time
 * code, setting and then using a PIN, and registering by card. Each test starts the app, acts on
 * views by id or visible text, and waits for text to appear. stop closes the driver after each
 * test.
 */
package ru.taltavia.faktura.net

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.start.AppDriver

/** The login's own steps: the one-time code a login may need, the PIN entry, registration by card. */
@RunWith(RobolectricTestRunner::class)
class EntryTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun loginTheBankConfirmsIsRefusedWithAWrongCodeAndCompletesWithTheRightOne() {
        // The first code is refused and the error text shows. Pressing login again asks for a new
        // code, and the second code completes the login.
        app.start().login("boris", "boris654").confirmCode("1111").waitForText("Неверный код")
        app.click("loginButton").confirmCode("2468").waitForText("Current account")
    }

    @Test
    fun pinSetAfterTheLoginOpensTheNextStartAndLogsIn() {
        app.start().login().waitForText("Current account").click("profileOrBackButton")
        app.clickText("Придумайте ПИН-код для входа")
        // Four digit keys set the PIN. After a fresh start, the same four keys must log in without
        // a password.
        listOf("pinKey1", "pinKey3", "pinKey5", "pinKey7").forEach { app.click(it) }
        app.waitForText("ПИН-код для входа установлен")
        app.start().waitForText("Введите ПИН-код")
        listOf("pinKey1", "pinKey3", "pinKey5", "pinKey7").forEach { app.click(it) }
        app.waitForText("Current account")
    }

    @Test
    fun newClientRegistersByCardAndLogsInWithTheLoginHeSet() {
        app.start().click("greetingsContinueButton").clickText("Регистрация")
        // The same code confirms both the registration and the saving of the new login. After
        // saving, back returns to the login form, where the new credentials must work.
        app.type("registrationCardField", "2200123456789012").click("registrationButton").confirmCode("8642")
        app.waitForText("Сохранить логин").type("loginField", "maria").type("passwordField", "maria123")
        app.click("loginButton").confirmCode("8642").waitForText("Логин сохранён. Войдите с ним")
        app.back().type("loginField", "maria").type("passwordField", "maria123").click("loginButton")
        app.waitForText("Current account")
    }
}
