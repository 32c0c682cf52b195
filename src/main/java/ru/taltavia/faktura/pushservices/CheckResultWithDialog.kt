package ru.taltavia.faktura.pushservices

import android.app.Dialog

/**
 * Whether the push service can be used; if not, the service's own [dialog] to fix it, or the
 * texts of an app dialog ([dialogFields]) for a store without such a dialog.
 */
class CheckResultWithDialog(
    val result: Boolean,
    val dialog: Dialog?,
    val dialogFields: DialogFields?,
    val isRuStore: Boolean
) {
    class DialogFields(val title: String?, val message: String?)
}
