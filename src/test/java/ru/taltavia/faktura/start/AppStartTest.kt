package ru.taltavia.faktura.start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 4's first job: the app starts on its greeting, logs in against the bank server, shows the home screen's accounts with their balances. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun greetingThenLoginOpensHome() {
        app.start().waitForText("Добро пожаловать")
        app.login()
        app.waitForText("Current account").waitForText("125 000,50")
        app.clickText("Чат").waitForText("Чат с банком").clickText("Платежи").waitForText("Все шаблоны")
    }
}
