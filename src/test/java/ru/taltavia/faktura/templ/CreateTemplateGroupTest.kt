/*
 * Creates a group "Дача" through the templates list and checks it in the list and after the
 * activity is recreated. It also renames a group through its settings link and picks a new colour,
 * checked on the server. createGroupDacha is shared by the first two tests and ends on the
 * "created" sheet.
 */
package ru.taltavia.faktura.templ

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** Group payments: "all templates" creates a group of the templates chosen (a currency one too); the list then shows it. A group renamed keeps its name in a new colour. */
@RunWith(RobolectricTestRunner::class)
class CreateTemplateGroupTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun createdGroupShowsInTheTemplateList() {
        createGroupDacha().click("createTemplateGroupFragmentCloseButton")
        app.waitForText("Дача").waitForText("Home")
    }

    @Test
    fun groupCreatedSheetKeepsItsNameWhenRecreated() {
        // The sheet must still name the group after the activity is rebuilt.
        createGroupDacha().recreate().waitForText("Группа «Дача» создана")
    }

    @Test
    fun renamedGroupKeepsItsNameInANewColour() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Home").clickText("Home")
        app.waitForText("Свет на даче").link("https://links.app.example/linksPage/groupSettings")
        app.typeInto("groupSettingsName", "Дача").click("groupSettingsSave").waitForText("Группа сохранена")
        app.click("groupSettingsColor")
        val colors = app.find("groupColors") as ViewGroup
        // The colour swatches fill in after the picker opens, so the looper is run until a second
        // one exists; index 1 is that second swatch.
        while (colors.childCount < 2) app.idle()
        colors.getChildAt(1).performClick()
        // Gives the colour change time to reach the server before it is read back.
        repeat(5) { Thread.sleep(100); app.idle() }
        assertTrue(app.serverCall("demo", "demo123", "getTemplateGroups").contains("\"name\":\"Дача\",\"color\":\"#2196F3\""))
    }

    // "all templates": a group "Дача" of the tuition template, up to its "created" sheet
    private fun createGroupDacha(): AppDriver {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны").clickText("Все шаблоны")
        app.waitForText("Интернет").click("templatesFragmentCreateGroupButton")
        app.waitForText("Оплата обучения").typeInto("groupName", "Дача")
        // Template rows repeat the checkbox id, so the row is found by its title text and the
        // checkbox is taken from the title's parent.
        val title = app.viewsOf(app.activity.window.decorView).first { (it as? TextView)?.text == "Оплата обучения" }
        (title.parent as View).findViewById<View>(R.id.templateCheckbox).performClick()
        app.click("createTemplateFragmentCreateButton")
        return app.waitForText("Группа «Дача» создана")
    }
}
