package ru.taltavia.faktura.ops

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.start.AppDriver

/**
 * The info tab of "Ещё" appears once the bank names its tariff page, and opens it; the
 * partners tab shows the bank's partner and opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class MoreInfoTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun infoAndPartnersTabsOpenTheirPages() {
        app.start().login().waitForText("Current account").clickText("Ещё")
        app.waitForText("Информация").clickText("Информация").waitForText("Тарифы банка").clickText("Тарифы банка")
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://bank.example/tariffs/044525000.pdf", opened.dataString)
        app.clickText("Партнёры").waitForText("Страхование от партнёра").clickItem("Страхование от партнёра")
        val partner = (1..300).firstNotNullOfOrNull { app.idle(); shadowOf(app.activity).nextStartedActivity }
        assertEquals("https://partner.example/insurance?client=1001", partner?.dataString)
    }
}
