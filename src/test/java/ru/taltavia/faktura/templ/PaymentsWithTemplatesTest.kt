package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.openPayments
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Payments with templates: the payments tab itself shows the groups, the templates outside them and the recent SBP contacts. */
@RunWith(RobolectricTestRunner::class)
class PaymentsWithTemplatesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun tabTemplateOpensItsForm() {
        app.openPayments().waitForText("Home").waitForText("Интернет")
        assertFalse(app.texts().toString(), app.texts().contains("Свет на даче"))
        app.clickText("Интернет")
        app.waitForText("Оплата услуги").waitForText("79000000003")
    }

    @Test
    fun phonePaidByFpsBecomesARecentContact() {
        app.openPayments().click("paymentsTransferByPhone").waitForText("Телефон получателя")
        app.typeField("Телефон получателя", "0000000002").waitForText("This bank (по умолчанию)")
        app.typeField("Сумма", "500").click("btn").waitForText("Anna Smirnova")
        app.click("btn").confirmCode("4321").waitForText("Перевод отправлен")
        app.back().back()
        app.waitForText("Все шаблоны").clickTextContaining("0000000002")
        // The contact's banks arrive after the form shows: waited for, so that none comes in after the test.
        app.waitForText("Телефон получателя").waitForText("+7 (000) 000-00-02").waitForText("This bank (по умолчанию)")
    }

    /** The tab lists the bank's payment categories and their services; one is paid from there. */
    @Test
    fun serviceOfTheCatalogueIsPaid() {
        app.openPayments().waitForText("Переводы").waitForText("Квартплата").clickText("Мобильный телефон")
        app.waitForText("Мобильная связь").clickText("Мобильная связь")
        app.waitForText("Лицевой счёт").typeField("Лицевой счёт", "79001234567").typeField("Сумма", "150").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":124850.50"))
    }
}
