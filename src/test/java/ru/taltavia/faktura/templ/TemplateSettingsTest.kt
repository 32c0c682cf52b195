/*
 * Opens a template's settings through the "all templates" list and the pencil in the form header.
 * It then renames the template, deletes it, blanks its name or turns on its autopayment, and
 * checks each change on screen and in the server's template list. Every test calls openSettings
 * first, which returns once "Удалить шаблон" shows.
 */
package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Template settings: the pencil in a template's form header opens its settings, which rename or delete it. */
@RunWith(RobolectricTestRunner::class)
class TemplateSettingsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openSettings() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны").clickText("Все шаблоны")
        app.waitForText("Интернет").clickText("Интернет")
        // template_edit is the pencil; "Лицевой счёт" is waited for first so that the form is
        // shown before it is clicked.
        app.waitForText("Лицевой счёт").click("template_edit")
        app.waitForText("Удалить шаблон")
    }

    @Test
    fun renamedTemplateIsSavedOnTheServer() {
        openSettings()
        app.typeField("Название шаблона", "Интернет на даче").click("btn")
        app.waitForText("Лицевой счёт").back()
        app.waitForText("Интернет на даче")
        assertTrue(app.serverCall("demo", "demo123", "getTemplates").contains("Интернет на даче"))
    }

    @Test
    fun deletedTemplateLeavesTheList() {
        openSettings()
        app.clickText("Удалить шаблон")
        // "Top up savings" is waited for as a template that stays in the list, then "Интернет"
        // must vanish from it.
        app.waitForText("Top up savings").waitUntilGone("Интернет")
        assertFalse(app.serverCall("demo", "demo123", "getTemplates").contains("Интернет"))
    }

    @Test
    fun autopayTurnedOnIsSavedOnTheServer() {
        openSettings()
        app.clickText("Автоплатёж")
        app.waitForText("Автоплатёж включён").click("regularPaySave")
        app.waitForText("Удалить шаблон")
        assertTrue(app.serverCall("demo", "demo123", "getTemplates").contains("\"isActive\":true"))
    }

    @Test
    fun blankNameIsRefusedAndTheTemplateKeepsItsName() {
        openSettings()
        app.typeField("Название шаблона", "   ").click("btn")
        app.waitForText("Укажите название шаблона")
        // The server must still hold the quoted old name, so a name of spaces only never reached
        // it.
        assertTrue(app.serverCall("demo", "demo123", "getTemplates").contains("\"Интернет\""))
    }

    /** The autopayment's period and start date are saved, and its next dates show on the settings. */
    @Test
    fun autopayPeriodSavedAndNextDatesShown() {
        openSettings()
        app.clickText("Автоплатёж")
        app.waitForText("Автоплатёж включён")
        (app.find("regularPayPeriod") as android.widget.Spinner).setSelection(1)
        app.type("regularPayStart", "20.12.2030").click("regularPaySave")
        // The dates go through the app's own parse and format, so the expected text matches how
        // the settings screen writes them.
        val dates = listOf("20.12.2030", "27.12.2030", "03.01.2031")
            .joinToString(", ") { TimeUtils.formatUserDate(TimeUtils.parseDateFromServer(it)!!.time) }
        app.waitForText(app.activity.getString(R.string.template_settings_next_payments, dates))
        assertTrue(app.serverCall("demo", "demo123", "getTemplates").contains("\"period\":\"WEEK\""))
    }
}
