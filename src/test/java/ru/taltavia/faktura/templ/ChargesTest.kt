/*
 * Drives the app through AppDriver to pay a traffic fine with the one-time code, once after
 * finding it through the subscriptions link and once from the home screen. It then checks the
 * result on the server's own answers and on the home screen.
 */
package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Charges: a charge found by the client's subscription is paid with the one-time code. */
@RunWith(RobolectricTestRunner::class)
class ChargesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun chargeOfTheSubscriptionIsPaid() {
        app.start().login().waitForText("Current account").link("https://links.app.example/linksPage/taxessubscriptions")
        app.waitForText("Штрафы ГИБДД").clickText("Штрафы ГИБДД")
        app.waitForText("Штраф за превышение скорости 500,00").clickText("Штраф за превышение скорости 500,00")
        app.waitForText("Водительское удостоверение 7701 123456").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен")
        // After paying, the server's charge list and the balance are asked for directly, so the
        // result is checked beyond the screen: the 125 000,50 shown at login, less the 500,00
        // fine, gives 124500.50.
        assertFalse(app.serverCall("demo", "demo123", "getSubscriptionCharges", "subscriptionId" to "1").contains("501"))
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":124500.50"))
    }

    /** A charge paid from the home screen's charges block is gone from it after back. */
    @Test
    fun chargePaidFromHomeIsGoneFromHome() {
        app.start().login().waitForText("Штраф за превышение скорости").clickText("Штраф за превышение скорости")
        app.waitForText("18810177260000012345").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен")
        // Back returns to the home screen, whose charges block must then drop the paid fine.
        app.back().waitForText("Все продукты").waitUntilGone("Штраф за превышение скорости")
    }
}
