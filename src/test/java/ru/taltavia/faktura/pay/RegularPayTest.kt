/*
 * Pays the Интернет service 300 with the code, then makes it regular from the result screen: it is
 * named as a template and gets an active autopayment. The test then reads the server's template
 * list and checks that the template reopens the form prefilled.
 */
package ru.taltavia.faktura.pay

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** A service payment made regular (an autopayment) from its result screen. */
@RunWith(RobolectricTestRunner::class)
class RegularPayTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun paymentMadeRegularFromTheResultScreen() {
        app.openPayments().clickText("Все шаблоны")
        app.waitForText("Интернет").clickText("Интернет")
        app.waitForText("79000000003").typeField("Сумма", "300").clickText("Оплатить")
        app.confirmCode("4321").waitForText("Платёж исполнен")
        // not yet a template: the app names it first, then opens the regular payment screen
        app.clickButton("Сделать регулярным").waitForText("Название шаблона")
        app.typeField("Название шаблона", "Интернет каждый месяц").clickText("Сохранить")
        // clickButton matches only Button views, so a title with the word Сохранить is never the
        // one clicked.
        app.waitForText("Автоплатёж включён").clickButton("Сохранить")
        app.waitForText("Платёж исполнен")
        // Reserializing through JSONObject gives compact JSON, so the regex's literal "name": and
        // "isActive": pairs match with no spaces.
        val templates = JSONObject(app.serverCall("demo", "demo123", "getTemplates")).toString()
        // The match starts at a brace whose object has no nested brace before the name. It then
        // lazily takes the first autoPay isActive word after it. No match leaves saved null and
        // fails the equality.
        val saved = Regex("\\{[^{}]*\"name\":\"Интернет каждый месяц\".*?\"autoPay\":\\{\"isActive\":(\\w+)").find(templates)
        assertEquals("true", saved?.groupValues?.get(1))
        // the template opens its service's form with the sum paid
        app.clickText("Готово").waitForText("Интернет каждый месяц").clickText("Интернет каждый месяц").waitForText("79000000003")
        // The Сумма field is found as typeField finds it: the first EditText under its title's
        // parent.
        val sumTitle = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Сумма" }
        assertEquals("300", app.viewsOf(sumTitle.parent as ViewGroup).filterIsInstance<EditText>().first().text.toString())
    }
}
