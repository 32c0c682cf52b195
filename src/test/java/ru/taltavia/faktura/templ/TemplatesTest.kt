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

    @Test
    fun paymentsTabListsTemplates() {
        app.start().login().waitForText("Special offers")
        println("SCREEN0 " + app.texts())
        app.clickText("Закрыть")
        app.clickText("Платежи")
        app.waitForText("Top up savings")
        println("SCREEN1 " + app.texts())
    }
}
