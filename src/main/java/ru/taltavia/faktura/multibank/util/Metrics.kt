package ru.taltavia.faktura.multibank.util

import android.content.Context
import android.content.res.Resources

/**
 * Screen sizes in pixels: fixed dp sizes converted with the display density, and the status bar.
 */
object Metrics {
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Side margin of form content. */
    @JvmField
    val EDGE_MARGIN = dp(16)

    /** A floating action button with its margin: the space kept free under lists. */
    @JvmField
    val FAB_SIZE = dp(88)

    /** Banner and document images. */
    @JvmField
    val DSF_IMG_SIZE = dp(96)

    /** Category and result-screen icons. */
    @JvmField
    val PFM_IMG_SIZE = dp(48)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
