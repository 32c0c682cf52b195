package ru.taltavia.faktura.cards

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.start.AppDriver

/**
 * An account's statement: the period's expenses and income, then the statement sent to an e-mail address;
 * reached from the deposit's screen, its history's menu; the deposit's tabs hold none of the rows
 * of the card opened before it, and its balance carries its currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StatementTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun statementSentByEmail() {
        app.start().login().waitForText("Debit card").clickText("Debit card").waitForText("Реквизиты карты").back()
        app.clickText("Все продукты").waitForText("Вклад Надёжный").clickText("Вклад Надёжный")
        app.waitForText("42305810000000000301").waitForText("48 500,00 ₽")
        assertFalse(app.texts().contains("Реквизиты карты"))
        app.clickText("Настройки")
        assertFalse(app.texts().contains("Скрыть баланс"))
        app.clickText("История")
        shadowOf(app.activity).clickMenuItem(R.id.statement_item)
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
        assertTrue(sent, sent.startsWith("demo|301|") && sent.endsWith("|demo@bank.example"))
    }
}
