package ru.taltavia.faktura.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
 * showing that text), "enter <text>" (into the dialog's field, such as the one-time code);
 * a view id may be given as "<id>#N", the Nth shown view of that id.
 * Run by start.sh, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
            else -> error("unknown step: $step")
        }
    }

    /** The shown view [idName], or with "<id>#N" the Nth shown view of that id (forms repeat their field ids). */
    private fun find(activity: Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName.substringBefore('#'), "id", activity.packageName)
        val index = idName.substringAfter('#', "0").toInt()
        return roots(activity).flatMap { views(it) }.filter { it.id == id }.getOrNull(index) ?: error("no view with id $idName on the screen")
    }

    /** Taps the shown view whose text is [text] (or its nearest clickable parent): rows and tabs with no id. */
    private fun tap(activity: Activity, text: String) {
        val shown = roots(activity).flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: error("no \"$text\" on the screen")
        // a row of a list (a dialog's choices) is picked as a tap on the row does
        (shown.parent as? android.widget.AdapterView<*>)?.let { list ->
            val at = list.getPositionForView(shown)
            list.performItemClick(shown, at, list.getItemIdAtPosition(at))
            return
        }
        var view: View? = shown
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: error("\"$text\" is not clickable")).performClick()
    }

    /** Types [text] into the first field of the dialog on top (such as the one-time code's), else of the screen. */
    private fun enter(activity: Activity, text: String) {
        (views(roots(activity).first()).filterIsInstance<EditText>().firstOrNull() ?: error("no field to type into")).setText(text)
    }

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
