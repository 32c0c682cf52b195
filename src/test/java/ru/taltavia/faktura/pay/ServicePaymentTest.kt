package ru.taltavia.faktura.pay

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 7: a service paid by its form from a template, confirmed with the one-time code. */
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
        app.confirmCode("4321").waitForText("The payment is done")
        println("SCREEN C " + app.texts().joinToString(" | ").replace("\n", " "))
        println("IDS C " + app.viewsOf(app.activity.window.decorView).filter { it.id > 0 && it.isClickable }.map { try { it.resources.getResourceEntryName(it.id) } catch (e: Exception) { "?" } })
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":124700.50"))
    }
}
