package ru.taltavia.faktura.multibank.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.InfoBlock

/**
 * Small view helpers shared by the screens.
 */
object UiUtils {
    const val TRANSPARENT = Color.TRANSPARENT
    const val ACCENT_COLOR = 0xFF1E6FD9.toInt()
    const val TOOLBAR_BG_COLOR = 0xFF263238.toInt()
    const val TEMPLATE_OTHERS_COLOR = 0xFF9E9E9E.toInt()

    /** The colour given as hex ("#RRGGBB", "AARRGGBB"...), or [default] when it does not parse. */
    @JvmStatic
    fun getColor(hex: String?, default: Int): Int =
        runCatching { Color.parseColor("#" + hex!!.removePrefix("#")) }.getOrDefault(default)

    /** Whether a service error's text says the service is unavailable, which takes the whole screen. */
    @JvmStatic
    fun isCriticalError(message: String?): Boolean = message?.contains("недоступ", ignoreCase = true) == true

    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) = views.forEach { it?.visibility = visibility }

    /** An empty view [height] pixels high, to add between views. */
    @JvmStatic
    fun getSpace(context: Context?, height: Int): View =
        Space(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }

    /** The card's picture: the model carries no design image, so the stub for its kind is shown. */
    @JvmStatic
    fun loadCardImage(card: Card?, view: ImageView, stub: Int) = view.setImageResource(stub)

    /** The swipe layout [id] inside [root], refreshing through [listener]. */
    @JvmStatic
    fun settingSwipeRefreshLayout(root: View?, id: Int, listener: SwipeRefreshLayout.OnRefreshListener): SwipeRefreshLayout? =
        root?.findViewById<SwipeRefreshLayout>(id)?.apply {
            setOnRefreshListener(listener)
            setColorSchemeColors(ACCENT_COLOR)
        }

    /** Keeps the fragment's content below the status bar when the activity draws under it. */
    @JvmStatic
    fun checkToolbarPadding(activity: Activity?, fragment: Fragment) {
        val view = fragment.view ?: return
        val window = activity?.window ?: return
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
            view.setPadding(view.paddingLeft, Metrics.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
        }
    }

    /** A dialog with [title] and [message]; its button ([button] or OK) runs [onOk]. */
    @JvmStatic
    fun showErrorDialog(context: Context, title: String?, message: String?, button: String?, onOk: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button ?: context.getString(R.string.ok)) { _, _ -> onOk() }
            .show()
    }

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View) {
        view.requestFocus()
        activity?.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun getHtmlFromString(html: String?): Spanned = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun showToast(context: Context?, text: Int, duration: Int) {
        context ?: return
        Toast.makeText(context, getStringFromRemote(text), duration).show()
    }

    @JvmStatic
    fun showCenterToast(context: Context?, text: Int) = showCenterToast(context, context?.let { getStringFromRemote(text) })

    @JvmStatic
    fun showCenterToast(context: Context?, text: String?) {
        context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    /** A toast of [text] shown [times] times in a row, long enough to be read. */
    @JvmStatic
    fun showRequiredToast(activity: Activity?, text: Int, times: Int) {
        repeat(times) { showToast(activity, text, Toast.LENGTH_LONG) }
    }

    /**
     * Puts a form's info texts (HTML) into the top_block and bottom_block views of the screen that
     * holds [scroll]; a missing text leaves its view empty (a HideEmptyTextView then hides).
     */
    @JvmStatic
    fun setInfoBlockForNestedScrollView(infoBlock: InfoBlock?, scroll: View) {
        val screen = scroll.parent as? View ?: scroll
        mapOf(R.id.top_block to infoBlock?.topInfoBlock, R.id.bottom_block to infoBlock?.bottomInfoBlock).forEach { (id, html) ->
            screen.findViewById<TextView>(id)?.let { view ->
                view.text = if (html.isNullOrEmpty()) null else getHtmlFromString(html)
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
