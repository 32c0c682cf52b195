package ru.taltavia.faktura.start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts on its greeting, logs in against the bank server, shows the home screen's accounts with their balances (and, once, the location onboarding). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun greetingThenLoginOpensHome() {
        app.start().waitForText("Добро пожаловать")
        app.login()
        // Once after a login by password, the location onboarding over the home screen.
        app.waitForText("Доступ к геопозиции").clickButton("Не сейчас")
        app.waitForText("Current account").waitForText("125 000,50")
        app.clickText("Чат").waitForText("Чат с банком").clickText("Платежи").waitForText("Все шаблоны")
        assertFalse(app.clickText("Главная").waitForText("Current account").texts().contains("Доступ к геопозиции"))
    }
}
