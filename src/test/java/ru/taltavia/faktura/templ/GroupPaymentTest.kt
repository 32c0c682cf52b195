package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Group payments: a group shows its templates and the services at its address; paying it fills its forms one after the other, then confirms their orders together. */
@RunWith(RobolectricTestRunner::class)
class GroupPaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun payGroupMakesItsPaymentsThenConfirmsThem() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Home").clickText("Home")
        app.waitForText("Свет на даче").waitForText("Энергосбыт")
        app.click("groupViewPay")
        app.waitForText("Телефон мамы")
        // A template unticked and ticked again keeps its place in the order of payment.
        app.clickText("Свет на даче").clickText("Свет на даче")
        app.click("groupPayButton")
        app.waitForText("Лицевой счёт")
        app.typeAt("value", 0, "7654321").typeAt("value", 1, "100")
        app.click("btn")
        app.waitForText("79000000002").typeField("Сумма", "200").click("btn")
        app.waitForText("Энергосбыт — 100,00").clickText("Подтвердить").waitForText("Введите код")
        app.confirmCode("4321").waitForText("Платежи группы отправлены")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":124700.50"))
    }
}
