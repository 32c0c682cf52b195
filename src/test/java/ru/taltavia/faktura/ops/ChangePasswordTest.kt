/*
 * Changes the password through the app, then checks that the server took it by logging in with a
 * raw HTTP POST outside the app. form logs in, opens the Операции tab, the profile button and the
 * change form, so both tests start from the same screen.
 */
package ru.taltavia.faktura.ops

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** The profile from the toolbar, then the password changed under the bank's strong policy. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun form() = app.start().login().waitForText("Главная").clickText("Операции").click("profileOrBackButton")
        .clickText("Сменить пароль")

    @Test
    fun passwordChangedThenLoginTakesTheNewOne() {
        form().typeInto("oldPassword", "demo123").typeInto("newPassword", "Bank!2025x")
            .typeInto("reEnterNewPassword", "Bank!2025x").click("changePasswordButton")
        app.waitForText("Пароль изменён")
        // Checked against the server directly, so the assertion does not depend on the app's own
        // session.
        assertTrue(serverLogin("Bank!2025x").contains("\"resultCode\":0"))
    }

    /**
     * Posts form-encoded login and password to the login path and returns the body. The password
     * is URL-encoded so characters such as & or + cannot split or alter the form.
     */
    private fun serverLogin(password: String): String {
        val call = URL(app.server.url + "mobws/1.0/json/login").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.outputStream.use { it.write("login=demo&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
        return call.inputStream.reader().readText()
    }

    @Test
    fun weakOrMismatchedPasswordIsRefusedOnScreen() {
        form().typeInto("oldPassword", "demo123").typeInto("newPassword", "password")
            .typeInto("reEnterNewPassword", "password").click("changePasswordButton")
        // A password too weak for the policy is refused first. Then a strong password with a
        // different repeat reaches the mismatch check.
        app.waitForText("Пароль не отвечает требованиям банка")
        app.typeInto("newPassword", "Bank!2025x").typeInto("reEnterNewPassword", "Bank!2025y").click("changePasswordButton")
        app.waitForText("Пароли не совпадают")
    }
}
