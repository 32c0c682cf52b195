package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Templates: the payments tab's "all templates" list shows the groups and the templates outside them; a template opens its form. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun allTemplatesListOpensTemplateForm() {
        app.start().login().waitForText("Current account")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны").clickText("Все шаблоны")
        app.waitForText("Интернет").waitForText("Top up savings").waitForText("Home")
        app.clickText("Интернет")
        app.waitForText("Оплата услуги").waitForText("Лицевой счёт")
    }
}
