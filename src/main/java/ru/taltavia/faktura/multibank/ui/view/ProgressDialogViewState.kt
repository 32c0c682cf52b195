/*
 * Shows a modal spinner dialog that can't be cancelled on progressShow and dismisses it on
 * progressHide. The single dialog field is all the state.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * Request progress as a modal spinner over the whole screen of [activity].
 */
class ProgressDialogViewState(private val activity: Activity?) : ViewStateInterface {

    private var dialog: Dialog? = null

    override fun progressShow() {
        val activity = activity ?: return
        // With no activity nothing shows. No second dialog opens while one is showing, and none
        // opens over a finishing activity.
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    override fun progressHide() {
        dialog?.dismiss()
        dialog = null
    }
}
