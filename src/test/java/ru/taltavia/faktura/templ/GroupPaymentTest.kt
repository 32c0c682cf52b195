package ru.taltavia.faktura.templ

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

@RunWith(RobolectricTestRunner::class)
class GroupPaymentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun groupView() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        app.start().login().waitForText("Special offers")
        app.clickText("Платежи")
        app.waitForText("Home")
        app.clickText("Home")
        app.waitForText("Телефон мамы")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN4 " + app.texts())
        app.click("groupViewPay")
        app.idle(); Thread.sleep(500); app.idle()
        println("SCREEN5 " + app.texts())
        app.click("groupPayButton")
        app.idle(); Thread.sleep(1500); app.idle()
        println("SCREEN6 " + app.texts())
    }
}
