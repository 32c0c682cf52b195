package ru.taltavia.faktura.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.Closeable
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.stub.bankserver.BankServer

/**
 * Drives the app in a test as a user does: the bank-server stand-in on a free port of this machine
 * (the app reaches it through the faktura.server.url setting), the launcher activity started as
 * Android starts it, then clicks, typing and waiting for what the screen shows.
 */
class AppDriver : Closeable {
    val server: BankServer = BankServer.start(0, Paths.get(System.getProperty("root", "../.."), "stubs/bank-server/bank-data.txt"))
    lateinit var activity: FragmentActivity
    private lateinit var controller: ActivityController<out FragmentActivity>

    init {
        System.setProperty(Request.SERVER_URL_PROPERTY, server.url)
        ApiProvider.changeBaseUrl(server.url)
    }

    /** Starts the manifest's launcher activity. */
    fun start(): AppDriver {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        controller = Robolectric.buildActivity(launcher, launch).setup()
        activity = controller.get()
        idle()
        return this
    }

    /** From the greeting through the login screen to the home screen. */
    fun login(login: String = "demo", password: String = "demo123"): AppDriver {
        click("greetingsContinueButton")
        type("loginField", login)
        type("passwordField", password)
        click("loginButton")
        return this
    }

    /** Runs what the main thread has queued, giving the request threads a moment. */
    fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits (up to 10 s) until a shown text contains [text]; fails with the screen's texts. */
    fun waitForText(text: String, timeoutMs: Long = 10_000): AppDriver {
        val end = System.currentTimeMillis() + timeoutMs
        while (texts().none { it.contains(text) }) {
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not shown; the screen shows: ${texts()}")
            idle()
        }
        return this
    }

    fun click(idName: String): AppDriver {
        find(idName).performClick()
        idle()
        return this
    }

    /** Clicks the shown view whose text is [text] (or its nearest clickable parent). */
    fun clickText(text: String): AppDriver {
        var view: View? = shown().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" on the screen: ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        idle()
        return this
    }

    fun type(idName: String, text: String): AppDriver {
        (find(idName) as EditText).setText(text)
        idle()
        return this
    }

    fun find(idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return shown().firstOrNull { it.id == id }
            ?: throw AssertionError("no view with id $idName on the screen: ${texts()}")
    }

    /** The texts shown, the top dialog's first. */
    fun texts(): List<String> = shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    private fun shown(): List<View> = roots().flatMap { views(it) }

    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun roots(): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    /** Lets [ms] of the app's clock pass (work it delays, such as a search while typing). */
    fun advance(ms: Long): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        idle()
        return this
    }

    /** Types into the text field inside the view [idName] (a form control holding an EditText). */
    fun typeInto(idName: String, text: String): AppDriver {
        (views(find(idName)).filterIsInstance<EditText>().first()).setText(text)
        idle()
        return this
    }

    /** Opens the app's link [url] as Android delivers a VIEW intent to the running (singleTop) activity. */
    fun link(url: String): AppDriver {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        idle()
        return this
    }

    /** Recreates the activity as a rotation does: its fragments come back from their saved state. */
    fun recreate(): AppDriver {
        activity = controller.recreate().get()
        idle()
        return this
    }

    /** Opens [fragment] over the current screen as the app's innerClick does. */
    fun open(fragment: androidx.fragment.app.Fragment): AppDriver {
        (activity as ru.taltavia.faktura.multibank.ui.activity.BaseActivity).innerClick(fragment, null)
        idle()
        return this
    }

    /** [root] and the views shown under it. */
    fun viewsOf(root: View): List<View> = views(root)

    /** Types [text] into the [index]th shown view with id [idName] (forms repeat their field ids). */
    fun typeAt(idName: String, index: Int, text: String): AppDriver {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        (shown().filter { it.id == id }[index] as EditText).setText(text)
        idle()
        return this
    }

    /** Clicks the shown button whose text is [text] (a screen title may carry the same words). */
    fun clickButton(text: String): AppDriver {
        (shown().filterIsInstance<android.widget.Button>().firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("no button \"$text\" on the screen: ${texts()}")).performClick()
        idle()
        return this
    }

    /** Back, as the device's back button. */
    fun back(): AppDriver {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        idle()
        return this
    }

    /** Clicks the shown view whose text contains [text] (or its nearest clickable parent). */
    fun clickTextContaining(text: String): AppDriver {
        var view: View? = shown().filterIsInstance<TextView>().firstOrNull { it.text.toString().contains(text) }
            ?: throw AssertionError("no \"$text\" on the screen: ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        idle()
        return this
    }

    /** Picks the row showing [text] in a shown list (a dialog's choices), as a tap on the row does. */
    fun clickItem(text: String): AppDriver {
        val list = shown().filterIsInstance<android.widget.AdapterView<*>>().firstOrNull { l -> (0 until l.childCount).any { l.getChildAt(it) is TextView && (l.getChildAt(it) as TextView).text.toString() == text } }
            ?: throw AssertionError("no list row \"$text\" on the screen: ${texts()}")
        val row = (0 until list.childCount).first { (list.getChildAt(it) as? TextView)?.text.toString() == text }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, list.getItemIdAtPosition(list.firstVisiblePosition + row))
        idle()
        return this
    }

    /** Waits (up to 10 s) until no shown text is exactly [text] (a list reloaded without it). */
    fun waitUntilGone(text: String, timeoutMs: Long = 10_000): AppDriver {
        val end = System.currentTimeMillis() + timeoutMs
        while (texts().contains(text)) {
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" still shown: ${texts()}")
            idle()
        }
        return this
    }

    override fun close() {
        server.stop()
        System.clearProperty(Request.SERVER_URL_PROPERTY)
        endProcess()
    }

    /**
     * Robolectric keeps static state from one test's application to the next, where Android starts
     * a new process: Glide would refuse the next FakturaApp.onCreate's ViewTarget.setTagId once a
     * request has been made, so its "used" flag is reset as a new process has it.
     */
    private fun endProcess() {
        com.bumptech.glide.request.target.ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce")
            .apply { isAccessible = true }.setBoolean(null, false)
    }
}
