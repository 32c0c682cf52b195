package ru.taltavia.faktura.cards

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.start.AppDriver

/** Issue 6: the showcase's "add a card of another bank" opens the bank's card-binding page from its MPI settings. */
@RunWith(RobolectricTestRunner::class)
class AddCardWebPageTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun addCardPageOpens() {
        app.start().login().waitForText("Current account")
        app.clickText("Открыть продукт").waitForText("Добавить карту другого банка").clickText("Добавить карту другого банка")
        val page = app.viewsOf(app.activity.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(app.server.url + "mpi/add-card.html", shadowOf(page).lastLoadedUrl)
    }
}
