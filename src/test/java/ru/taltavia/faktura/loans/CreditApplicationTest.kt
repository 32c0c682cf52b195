package ru.taltavia.faktura.loans

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Issue 8: a loan applied for from the product showcase, through the credit products screen and the step form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CreditApplicationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openCashLoan() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText("Согласие на запрос кредитной истории в БКИ")
    }

    /** Clicks the text field inside the form control [idName] (a search field opening its list). */
    private fun clickField(idName: String) {
        app.viewsOf(app.find(idName)).filterIsInstance<EditText>().first().performClick()
        app.idle()
    }

    @Test
    fun loanApplicationIsSent() {
        openCashLoan()
        app.typeInto("creditProductsFragmentAmount", "150000")
        clickField("field_select_city")
        app.waitForText("Казань").clickItem("Москва")
        dump("CITY")
        clickField("field_select_department_with_cities")
        app.waitForText("Головной офис").clickItem("Головной офис")
        app.clickText("Согласие на запрос кредитной истории в БКИ")
        dump("FILLED")
        app.click("btn")
        app.waitForText("Ivan Petrov")
        dump("FORM")
        app.click("btn")
        Thread.sleep(2000); app.idle()
        dump("SENT")
        assertTrue(app.serverCall("demo", "demo123", "getCreditProducts").contains("\"amount\":150000"))
    }

    @Test
    fun amountOutOfRangeIsRefusedAndConsentDocumentShown() {
        openCashLoan()
        app.typeInto("creditProductsFragmentAmount", "10000").click("btn")
        dump("REFUSED")
        app.find("creditProductsFragmentAmount")
        assertTrue(app.serverCall("demo", "demo123", "getCreditProducts").contains("\"creditApplications\":[]"))
        val consent = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString().startsWith("Согласие") }
        (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(consent) }
        app.waitForText("Я ознакомился с документом и согласен с его условиями")
    }

    private fun dump(tag: String) {
        val r = app.activity.resources
        println("$tag: " + app.texts())
        app.viewsOf(app.activity.window.decorView).forEach { v ->
            val id = if (v.id > 0) try { r.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else "-"
            val t = (v as? TextView)?.let { " text=" + it.text + " hint=" + it.hint } ?: ""
            println("V $tag " + v.javaClass.simpleName + " " + id + t)
        }
    }
}
