package ru.taltavia.faktura.ops

import android.content.ClipboardManager
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.Action
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.ActionDialog
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.SearchFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.start.AppDriver

/**
 * Issue 9: the global search, the in-app web page and the clipboard action dialog. Nothing in the
 * app opens these yet, so each is opened after the login as the app's innerClick opens a screen.
 */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun globalSearchFindsTheUsersTemplates() {
        app.start().login().waitForText("Главная").open(SearchFragment.newInstance("", false))
        app.type("search", "Top").waitForText("Top up savings")
    }

    @Test
    fun webPageLoadsItsAddress() {
        app.start().login().waitForText("Главная")
            .open(WebViewFragment.newInstance("https://bank.example/offers/deposit", R.string.special_offers, false))
        val web = app.activity.window.decorView.let { root -> app.viewsOf(root).filterIsInstance<WebView>().single() }
        assertEquals("https://bank.example/offers/deposit", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun actionDialogCopiesToTheClipboard() {
        app.start().login().waitForText("Главная")
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        val copy = Action("Копировать номер", object : Action.Callback {
            override fun clickButton() = clipboard.setPrimaryClip(android.content.ClipData.newPlainText("pan", "4276000000001234"))
        })
        app.open(ActionDialog.newInstance(R.drawable.ic_notification, "Номер карты", arrayListOf(copy)))
        app.waitForText("Номер карты").clickText("Копировать номер")
        assertEquals("4276000000001234", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
