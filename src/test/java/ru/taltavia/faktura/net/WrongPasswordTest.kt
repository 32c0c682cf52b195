package ru.taltavia.faktura.net

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** A wrong password typed on the login screen is refused; the server's message shows there. */
@RunWith(RobolectricTestRunner::class)
class WrongPasswordTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        app.start().waitForText("Добро пожаловать")
        app.login(password = "wrong")
        app.waitForText("Неверный логин или пароль")
        app.find("loginButton")
    }
}
