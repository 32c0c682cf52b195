package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 7b, group payments: "all templates" creates a group of the templates chosen; the list then shows it. */
@RunWith(RobolectricTestRunner::class)
class CreateTemplateGroupTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun createdGroupShowsInTheTemplateList() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны").clickText("Все шаблоны")
        app.waitForText("Интернет").click("templatesFragmentCreateGroupButton")
        app.waitForText("Интернет").typeInto("groupName", "Дача")
        app.click("templateCheckbox").click("createTemplateFragmentCreateButton")
        app.waitForText("Группа «Дача» создана").click("createTemplateGroupFragmentCloseButton")
        app.waitForText("Дача").waitForText("Home")
    }
}
