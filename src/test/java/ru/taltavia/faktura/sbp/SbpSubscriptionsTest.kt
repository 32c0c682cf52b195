/*
 * Opens the demo user's Cinema subscription through the SBP settings link and Привязка счетов.
 * Each test then changes its paying account, recreates the screen, or ends it. The changes are
 * checked against the server's fpsSubscriptionInfo for subscription 41.
 */
package ru.taltavia.faktura.sbp

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The SBP subscriptions of the settings sheet: the paying account changed, a subscription ended. */
@RunWith(RobolectricTestRunner::class)
class SbpSubscriptionsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The demo user's one subscription, opened from the list (the sheet opened through its link). */
    private fun openSubscription() {
        app.start().login().waitForText("Current account").link("https://links.app.example/linksPage/sbpSettings")
        app.waitForText("Привязка счетов").clickText("Привязка счетов").waitForText("Cinema").clickText("Cinema")
        // Waiting for the paying account, not only the name, makes each test start with the
        // subscription's details on screen.
        app.waitForText("Current account •• 0001")
    }

    private fun subscription() = app.serverCall("demo", "demo123", "fpsSubscriptionInfo", "subscriptionId" to "41")

    @Test
    fun changeTheAccountPayingASubscription() {
        openSubscription()
        // The new account is picked as a list row, and saveButton then submits it.
        app.clickText("Current account •• 0001").clickItem("Savings account •• 0002").click("saveButton")
        app.waitForText("Счёт для оплаты подписки изменён")
        assertTrue(subscription().contains("\"product\":\"a2\""))
    }

    @Test
    fun theSubscriptionStaysShownWhenTheScreenIsRecreated() {
        openSubscription()
        // Recreation rebuilds the fragments from saved state, and both the name and the account
        // must reappear.
        app.recreate().waitForText("Cinema").waitForText("Current account •• 0001")
    }

    @Test
    fun endASubscription() {
        openSubscription()
        app.click("disableBinding").waitForText("Подписка отключена")
        // The server reports isActive as the string "false", so the match includes its quotes.
        assertTrue(subscription().contains("\"isActive\":\"false\""))
    }

    @Test
    fun aSubscriptionEndedElsewhereCannotBeEndedAgain() {
        openSubscription()
        // Ending the subscription on the server leaves the screen unaware, so it still offers
        // disableBinding.
        app.serverCall("demo", "demo123", "deleteFpsSubscription", "subscriptionId" to "41")
        app.click("disableBinding").waitForText("Подписка уже отключена")
        // After the refusal, the button stays enabled.
        assertTrue(app.find("disableBinding").isEnabled)
    }
}
