package ru.taltavia.faktura.more

import android.widget.TextView
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/**
 * Ordering a call back from the selected bank; the day is required, a booked hour is no
 * longer offered. The form is opened through its link.
 */
@RunWith(RobolectricTestRunner::class)
class CallbackTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun dayIsRequiredAndABookedHourIsNoLongerOffered() {
        app.start().login().waitForText("Current account")
        app.link("https://links.app.example/linksPage/callback").waitForText("Карты").waitForText("09:00")
        app.clickButton("Перезвоните мне").waitForText("Заполните поле")
        // the day from the date picker: today's cell, then its confirm button
        app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.hint == "Дата звонка" }.let { (it.parent as android.view.View).performClick() }
        app.idle()
        app.clickItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()).clickButton("OK")
        app.clickButton("Перезвоните мне").waitForText("Заявка на звонок принята. Мы вам перезвоним")
        // The home screen shown again has its own title back.
        assertEquals("Главная", app.back().activity.title)
        app.link("https://links.app.example/linksPage/callback").waitForText("Карты").waitForText("10:00")
    }
}
