package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle

/**
 * Receives the button clicks of a [SimpleDialogFragment] shown with this as target (or host
 * activity). True means the click was handled.
 */
interface ISimpleDialogListener {
    fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean
    fun onCancelButtonClicked(requestCode: Int, data: Bundle?): Boolean
}
