package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** A service paid by its form from a template, confirmed with the one-time code; its result screen offers its documents. */
@RunWith(RobolectricTestRunner::class)
class ServicePaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun serviceFormPaidThroughConfirmation() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Интернет").clickText("Интернет")
        app.waitForText("79000000003").typeField("Сумма", "300").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен").waitForText("Оплата услуг\nОператор связи")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":124700.50"))
        // the result screen saves the payment as a template
        app.click("confirmedPaymentFragmentFavoriteButton").waitForText("Название шаблона")
        app.typeField("Название шаблона", "Интернет на даче").clickText("Сохранить")
        repeat(5) { Thread.sleep(100); app.idle() }
        assertTrue(app.serverCall("demo", "demo123", "getTemplates").contains("Интернет на даче"))
        app.clickText("Документы").waitForText("Платёжное поручение")
    }
}
