package ru.taltavia.faktura.loans

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Issue 8: the credit products screen from the product showcase: the amount's range, the credit-history consent's document. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CreditApplicationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun amountOutOfRangeIsRefusedAndConsentDocumentShown() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText("Согласие на запрос кредитной истории в БКИ").waitForText("Согласен на страхование")
        app.typeInto("creditProductsFragmentAmount", "10000").click("btn")
        app.find("creditProductsFragmentAmount")
        assertTrue(app.serverCall("demo", "demo123", "getCreditProducts").contains("\"creditApplications\":[]"))
        val consent = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString().startsWith("Согласие") }
        (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(consent) }
        app.waitForText("Я ознакомился с документом и согласен с его условиями")
    }
}
