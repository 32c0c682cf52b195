package ru.taltavia.faktura.multibank.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/**
 * Small view helpers shared by the screens.
 */
object UiUtils {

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
}
