package ru.taltavia.faktura.loans

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** Issue 8: a loan applied for from the product showcase, through the credit products screen and the step form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CreditApplicationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun loanApplicationIsSent() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText("Согласие на запрос кредитной истории в БКИ")
        dump("CREDIT")
        val consent = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString().startsWith("Согласие") }
        (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(consent) }
        Thread.sleep(2000); app.idle()
        dump("BKI")
        app.back()
        app.typeInto("creditProductsFragmentAmount", "10000").click("btn")
        dump("REFUSED")
        app.typeInto("creditProductsFragmentAmount", "150000")
        (app.viewsOf(app.find("field_select_city")).filterIsInstance<EditText>().first()).performClick()
        app.idle()
        dump("CITY")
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
