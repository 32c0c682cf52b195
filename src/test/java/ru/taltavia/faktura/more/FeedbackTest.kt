package ru.taltavia.faktura.more

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.start.AppDriver

/**
 * A feedback message to a branch of the selected bank; an empty message is refused on
 * screen. The about-bank tab's e-mail row opens the form.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun messageToABranchIsSentAnEmptyOneRefused() {
        app.start().login().waitForText("Current account")
        app.clickText("Ещё").waitForText("info@bank.example").clickText("info@bank.example").waitForText("demo@bank.example")
        app.typeInto("emailClient", "ivan@mail.ru").typeInto("subject", "Карта").click("sendBtn").waitForText("Заполните поле")
        app.typeInto("message", "Спасибо за обслуживание")
        app.click("combobox_container").waitForText("City branch").clickItem("City branch")
        app.click("sendBtn").waitForText(app.activity.getString(R.string.feedback_success_message))
    }

    @Test
    fun prefilledAddressIsAccepted() {
        // The client's own address, as the form fills it in (a domain of more than four letters).
        app.start().login().waitForText("Current account")
        app.clickText("Ещё").waitForText("info@bank.example").clickText("info@bank.example").waitForText("demo@bank.example")
        app.typeInto("subject", "Карта").typeInto("message", "Спасибо")
        app.click("combobox_container").waitForText("City branch").clickItem("City branch")
        app.click("sendBtn").waitForText(app.activity.getString(R.string.feedback_success_message))
    }
}
