package ru.taltavia.faktura.cards

import android.widget.EditText
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragment
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Issue 6: an account's statement: the period's expenses and income, then the statement sent to an e-mail address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StatementTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun statementSentByEmail() {
        app.start().login().waitForText("Current account")
        val json = JSONObject(app.serverCall("demo", "demo123", "getMyFinancesPage"))
            .getJSONObject("object").getJSONArray("accounts").getJSONObject(0)
        // No first-commit screen opens the statement: the product history offers it only for a
        // deposit, and the one product pager (the card's) is given none.
        app.open(StatementFragment.newInstance(Account.parse(json, 1)))
        app.waitForText("1 500,00").waitForText("50 000,00")
        app.click("sendByEmailButton").waitForText("Отправить выписку на e-mail")
        val email = app.viewsOf(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().first()
        email.setText("demo@")
        app.clickText("Отправить")
        assertEquals("Неверный адрес e-mail", email.error?.toString())
        email.setText("demo@bank.example")
        app.clickText("Отправить")
        app.waitForText("Выписка отправлена")
        val sent = app.server.statementsSent().single()
        assertTrue(sent, sent.startsWith("demo|1|") && sent.endsWith("|demo@bank.example"))
    }
}
