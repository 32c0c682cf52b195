package ru.taltavia.faktura.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import ru.taltavia.faktura.network.request.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android does (the manifest's application, then its launcher activity), prints
 * the texts each screen shows and saves its screenshot; then plays the steps of the file named by
 * -Dstart.steps, one a line: "type <view id> <text>", "click <view id>", "back", "link <url>" (the app's
 * link delivered to the running activity as Android delivers a VIEW intent), "tap <text>" (the view
 * showing that text, as a finger taps it: a row further down scrolled to first, a Spinner's choice, a
 * menu item), "enter <text>" (into the dialog's field, such as the one-time code), "notification" (the
 * notification the app showed last);
 * a view id may be given as "<id>#N", the Nth shown view of that id.
 * Run by start.sh, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A device with Play services and the push service (PlayServices.kt stands in for them).
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi", shadows = [PlayServices::class, FirebasePush::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.messaging"])
class AppStart {

    private lateinit var controller: ActivityController<out Activity>
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }

    @Test
    fun start() {
        // The bank-server stand-in on a free port, unless the setting points elsewhere.
        val server = if (System.getProperty(Request.SERVER_URL_PROPERTY).isNullOrEmpty()) AppDriver() else null
        try {
            run()
        } finally {
            server?.close()
        }
    }

    private fun run() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        // The push library's token (-Dfaktura.push.token), handed over as Firebase hands it on a device.
        System.getProperty("faktura.push.token")?.let { Robolectric.buildService(ru.taltavia.faktura.multibank.api.push.PushListenerService::class.java).create().get().onNewToken(it) }
        controller = Robolectric.buildActivity(launcher, launch).setup()
        val activity = controller.get()
        show(activity, 0, "start")
        val steps = System.getProperty("start.steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
        steps.filter { it.isNotBlank() }.forEachIndexed { i, step ->
            play(activity, step.trim())
            // Gives the step's requests a moment to answer and the screen to show their result.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            show(activity, i + 1, step.trim())
        }
    }

    private fun play(activity: Activity, step: String) {
        val words = step.split(" ", limit = 3)
        when (words[0]) {
            "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: activity.onBackPressed()
            "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(words[1])))
            "click" -> find(activity, words[1]).performClick()
            "type" -> (find(activity, words[1]) as EditText).setText(words.getOrElse(2) { "" })
            "tap" -> tap(activity, step.substringAfter(' '))
            "enter" -> enter(activity, step.substringAfter(' '))
            "notification" -> notification(activity)
            else -> error("unknown step: $step")
        }
    }

    /** The shown view [idName], or with "<id>#N" the Nth shown view of that id (forms repeat their field ids). */
    private fun find(activity: Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName.substringBefore('#'), "id", activity.packageName)
        val index = idName.substringAfter('#', "0").toInt()
        return shown(activity).filter { it.id == id }.getOrNull(index) ?: error("no view with id $idName on the screen")
    }

    /**
     * Taps the view showing [text] as a finger does: a clickable view before a title of the same words,
     * a row further down once its list is scrolled to it, a row's own listener else the list's item click
     * for the row; else a shown Spinner's choice or a toolbar menu item (the overflow's included).
     */
    private fun tap(activity: Activity, text: String) {
        val shown = shownText(activity, text) ?: if (choose(activity, text)) return else reach(activity, text)
        shown.requestRectangleOnScreen(Rect(0, 0, shown.width, shown.height), true)
        val view = row(shown) ?: error("\"$text\" is not clickable")
        val list = view.parent as? AdapterView<*>
        if (list == null || view.hasOnClickListeners()) view.performClick()
        else list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
    }

    /** The shown view whose text is [text], one a finger can tap first. */
    private fun shownText(activity: Activity, text: String): TextView? =
        shown(activity).filterIsInstance<TextView>().filter { it.text.toString() == text }.let { all -> all.firstOrNull { row(it) != null } ?: all.firstOrNull() }

    /** [view] or its nearest parent that takes a tap: a clickable view or a row of a list. */
    private fun row(view: View): View? {
        var at: View? = view
        while (at != null && !at.isClickable && at.parent !is AdapterView<*>) at = at.parent as? View
        return at
    }

    /** Scrolls the lists down (a screenful at a time, each to its end) until one shows [text]. */
    private fun reach(activity: Activity, text: String): TextView {
        repeat(100) {
            shownText(activity, text)?.let { return it }
            val list = shown(activity).firstOrNull { (it is RecyclerView || it is AbsListView) && it.canScrollVertically(1) } ?: error("no \"$text\" on the screen")
            if (list is AbsListView) list.scrollListBy(list.height) else list.scrollBy(0, list.height)
            shadowOf(Looper.getMainLooper()).idle()
        }
        error("no \"$text\" on the screen")
    }

    /** Picks [text] among a shown Spinner's choices or the toolbar menu's items, as a tap in their dropdown does. */
    private fun choose(activity: Activity, text: String): Boolean {
        for (spinner in shown(activity).filterIsInstance<Spinner>()) {
            val at = (0 until spinner.count).firstOrNull { spinner.adapter.getItem(it).toString() == text } ?: continue
            spinner.setSelection(at)
            return true
        }
        for (menu in shown(activity).filterIsInstance<Toolbar>().map { it.menu }) {
            val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == text } ?: continue
            return menu.performIdentifierAction(item.itemId, 0)
        }
        return false
    }

    /** Taps the notification the app showed last: its content intent is sent to the running activity, as the shade does. */
    private fun notification(activity: Activity) {
        val manager = activity.getSystemService(NotificationManager::class.java)
        val last = manager.activeNotifications.maxByOrNull { it.postTime } ?: error("no notification shown")
        last.notification.contentIntent.send()
        if (last.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(last.tag, last.id)
        controller.newIntent(shadowOf(activity.application).nextStartedActivity)
    }

    /** Types [text] into the first field of the dialog on top (such as the one-time code's), else of the screen. */
    private fun enter(activity: Activity, text: String) {
        (views(roots(activity).first()).filterIsInstance<EditText>().firstOrNull() ?: error("no field to type into")).setText(text)
    }

    private fun shown(activity: Activity): List<View> = roots(activity).flatMap { views(it) }

    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The activity's window, and a dialog shown over it. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    private fun show(activity: Activity, index: Int, title: String) {
        println("=== screen $index ($title): ${activity.javaClass.simpleName}")
        roots(activity).reversed().forEach { root -> texts(root).forEach { println("  $it") } }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "screen-$index.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screenshot ${file.absolutePath}]")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> {
            val id = if (view.id != View.NO_ID) "#" + view.resources.getResourceEntryName(view.id) + " " else ""
            listOf(id + view.text.toString().replace('\n', ' '))
        }
        else -> emptyList()
    }
}
