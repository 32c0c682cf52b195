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
        org.robolectric.shadows.ShadowLog.stream = System.out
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
        app.waitForText("Интернет")
        app.clickText("Интернет")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN2 " + app.texts())
    }
}
