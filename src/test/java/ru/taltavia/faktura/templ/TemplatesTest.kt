package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun payments() {
        app.start().login().waitForText("Special offers")
        app.clickText("Платежи")
        app.waitForText("Все шаблоны")
    }

    @Test
    fun allTemplates() {
        payments()
        app.clickText("Все шаблоны")
        app.idle()
        println("SCREEN1 " + app.texts())
        app.waitForText("Свет на даче")
        app.clickText("Свет на даче")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN2 " + app.texts())
    }

    @Test
    fun createGroup() {
        payments()
        app.clickText("Все шаблоны")
        app.click("templatesFragmentCreateGroupButton")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN3 " + app.texts())
    }

    @Test
    fun groupView() {
        payments()
        app.clickText("Home")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN4 " + app.texts())
        app.click("groupViewPay")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN5 " + app.texts())
    }
}
