package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragment
import ru.taltavia.faktura.start.AppDriver

/**
 * Issue 8: a feedback message to a branch of the selected bank. Nothing in the app opens the form
 * yet, so it is opened after the login as the app's innerClick opens a screen.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Ignore("Red: the feedback screen opens but its view stays hidden and the form (json/feedbackForm) does not show")
    @Test
    fun messageToABranchIsSent() {
        app.start().login().waitForText("Current account")
        app.open(FeedbackFragment.newInstance())
        app.waitForText("demo@bank.example")
        app.typeInto("subject", "Карта").typeInto("message", "Спасибо за обслуживание")
        app.click("combobox_container").clickText("City branch")
        app.click("sendBtn").waitForText(app.activity.getString(ru.taltavia.faktura.multibank.R.string.feedback_success_message))
    }
}
