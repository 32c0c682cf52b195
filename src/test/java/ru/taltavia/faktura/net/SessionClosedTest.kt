package ru.taltavia.faktura.net

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Once the server has dropped the session, the next call takes the user back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SessionClosedTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun callAfterTheSessionWasDroppedLeadsBackToLogin() {
        app.start().login().waitForText("Current account")
        app.server.dropSessions()
        app.clickText("Операции")
        app.waitForText("Сеанс завершён. Войдите снова.")
        assertFalse("the tabs are for a logged user", "Операции" in app.texts())
        app.type("passwordField", "demo123").click("loginButton").waitForText("Current account")
    }
}
