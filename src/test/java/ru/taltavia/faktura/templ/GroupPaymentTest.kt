package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 7b, group payments: a group shows its templates and the services at its address; paying it sends its first payment in group mode. */
@RunWith(RobolectricTestRunner::class)
class GroupPaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun payGroupSendsItsFirstPayment() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Home").clickText("Home")
        app.waitForText("Свет на даче").waitForText("Энергосбыт")
        app.click("groupViewPay")
        app.waitForText("Телефон мамы")
        app.click("groupPayButton")
        app.waitForText("Лицевой счёт")
        app.typeAt("value", 0, "7654321").typeAt("value", 1, "100")
        app.click("btn")
        app.waitForText("Операция принята")
    }
}
