package ru.taltavia.faktura.multibank.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * The workaround of Android issue 5497: in full-screen activities adjustResize does not resize the
 * content when the keyboard opens, so a WebView's fields stay under the keyboard. The listener
 * resizes the activity's content to the visible area on each layout pass.
 */
object AndroidBug5497Workaround {

    /** Starts resizing [activity]'s content; null without an activity. Remove it with [removeLayoutObserver]. */
    @JvmStatic
    fun createLayoutListener(activity: Activity?): ViewTreeObserver.OnGlobalLayoutListener? {
        val content = activity?.findViewById<FrameLayout>(android.R.id.content) ?: return null
        val child: View = content.getChildAt(0) ?: return null
        var usableHeightPrevious = 0
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            child.getWindowVisibleDisplayFrame(rect)
            val usableHeightNow = rect.bottom - rect.top
            if (usableHeightNow != usableHeightPrevious) {
                val usableHeightSansKeyboard = child.rootView.height
                val heightDifference = usableHeightSansKeyboard - usableHeightNow
                val params = child.layoutParams
                params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                    usableHeightSansKeyboard - heightDifference
                } else {
                    FrameLayout.LayoutParams.MATCH_PARENT
                }
                child.layoutParams = params
                child.requestLayout()
                usableHeightPrevious = usableHeightNow
            }
        }
        child.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return listener
    }

    /** Stops [listener] and gives the content its full height back. */
    @JvmStatic
    fun removeLayoutObserver(activity: Activity?, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener ?: return
        val content = activity?.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child: View = content.getChildAt(0) ?: return
        child.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        child.layoutParams = child.layoutParams.apply { height = FrameLayout.LayoutParams.MATCH_PARENT }
    }
}
