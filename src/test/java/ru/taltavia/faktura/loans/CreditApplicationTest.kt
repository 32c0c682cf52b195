/*
 * Drives the credit products screen through AppDriver, then uses serverCall to ask the fake server
 * what it stored. A sent application is checked by its amount in getCreditProducts, and a refused
 * one by an empty creditApplications list. The last test stores an insured application through
 * sendCreditForm first, then opens its schedule from the showcase list.
 */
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

/** A loan applied for from the product showcase (credit products screen, step form); the amount's range, the consent's document; an insured application's schedule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CreditApplicationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** Clicks the text field inside the form control [idName] (a search field opening its list). */
    private fun clickField(idName: String) {
        // The control itself is not the EditText. Its first EditText takes the click that opens
        // the search list, and idle lets that list come up.
        app.viewsOf(app.find(idName)).filterIsInstance<EditText>().first().performClick()
        app.idle()
    }

    @Test
    fun loanApplicationIsSent() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText("Согласие на запрос кредитной истории в БКИ").waitForText("Согласен на страхование")
        // the amount, term, city and office are kept when the city/office lists come back
        app.typeInto("creditProductsFragmentAmount", "150000")
        // The term combobox opens from its inner container view, not from the control itself.
        app.find("creditProductsFragmentTerm").findViewById<android.view.View>(ru.taltavia.faktura.multibank.R.id.combobox_container).performClick()
        app.idle()
        app.clickItem("24 месяца")
        clickField("field_select_city")
        // Waiting for Казань only shows that the city list has loaded; Москва is the city chosen.
        app.waitForText("Казань").clickItem("Москва")
        clickField("field_select_department_with_cities")
        app.waitForText("Головной офис").clickItem("Головной офис")
        app.clickText("Согласие на запрос кредитной истории в БКИ")
        // The first btn moves from the product form to a step showing the client's name, and the
        // second btn sends the application.
        app.click("btn")
        app.waitForText("Ivan Petrov")
        app.click("btn")
        app.waitForText("Заявка на кредит отправлена")
        // The stored application carries the typed amount as a JSON number.
        assertTrue(app.serverCall("demo", "demo123", "getCreditProducts").contains("\"amount\":150000"))
    }

    /** The term has no validator: left at its placeholder, the application goes on to the step form. */
    @Test
    fun emptyTermDoesNotStopTheApplication() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными").waitForText("Согласие на запрос кредитной истории в БКИ")
        app.typeInto("creditProductsFragmentAmount", "150000")
        clickField("field_select_city")
        app.waitForText("Казань").clickItem("Москва")
        clickField("field_select_department_with_cities")
        app.waitForText("Головной офис").clickItem("Головной офис")
        app.clickText("Согласие на запрос кредитной истории в БКИ").click("btn").waitForText("Ivan Petrov")
    }

    @Test
    fun amountOutOfRangeIsRefusedAndConsentDocumentShown() {
        app.start().login().waitForText("Current account").clickText("Открыть продукт")
        app.waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText("Согласие на запрос кредитной истории в БКИ").waitForText("Согласен на страхование")
        app.typeInto("creditProductsFragmentAmount", "10000").click("btn")
        // find still locating the amount box shows that the screen stayed on the product form.
        app.find("creditProductsFragmentAmount")
        assertTrue(app.serverCall("demo", "demo123", "getCreditProducts").contains("\"creditApplications\":[]"))
        // The consent text's first ClickableSpan is fired directly, the same way a tap on its link
        // would fire it.
        val consent = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString().startsWith("Согласие") }
        (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(consent) }
        app.waitForText("Я ознакомился с документом и согласен с его условиями")
    }

    @Test
    fun insuranceScheduleOfAnApplicationShown() {
        app.start().login().waitForText("Current account")
        // The application is stored before the showcase opens, so the screen lists it under
        // today's date.
        app.serverCall("demo", "demo123", "sendCreditForm", "productId" to "401", "amount" to "150000",
            "insurance" to "true", "period" to "{\"value\":24,\"type\":\"MONTH\"}")
        app.clickText("Открыть продукт").waitForText("Ипотека").clickText("Кредит наличными")
        app.waitForText(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ", Отправлена в банк")
        (app.find("content") as android.widget.ListView).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        app.waitForText("График страховых платежей").waitForText("1 500,00 ₽")
        assertTrue(app.texts().count { it == "1 500,00 ₽" } == 2) // a yearly premium over the 24 months
    }
}
