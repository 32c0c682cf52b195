package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 7b, templates: a template's settings (the pencil on its form) delete it; the list no longer holds it. */
@RunWith(RobolectricTestRunner::class)
class DeleteTemplateTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun deletedTemplateLeavesTheList() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны").clickText("Все шаблоны")
        app.waitForText("Интернет").clickText("Интернет")
        app.waitForText("Оплата услуги").click("template_edit")
        app.click("deleteTemplateButton")
        app.waitForText("Top up savings")
        assertFalse(app.texts().toString(), app.texts().contains("Интернет"))
    }
}
