/*
 * Builds the popup's text from the motion and title that newInstance stores in the arguments.
 * Nothing is sent back to the caller, and the OK button only closes the popup.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PfmMotion
import java.util.Locale

/** A popup with the details of one movement of an operation: what, when and how much. */
class DetailStatementPopup : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val motion = arguments?.getParcelable<PfmMotion>(MOTION_KEY)
        // Without a motion the message is empty. Otherwise a null name or date is dropped, and the
        // amount is formatted with grouping and two decimals in the device locale, followed by the
        // currency symbol: 1234.5 in an English locale gives "1,234.50" and the symbol, or a
        // trailing space when there is no currency.
        val message = if (motion == null) "" else listOfNotNull(
            motion.name,
            motion.date,
            String.format(Locale.getDefault(), "%,.2f %s", motion.amount, motion.currency?.currencySymbol.orEmpty())
        ).joinToString("\n")
        // A null or missing title falls back to the generic operation-detail string.
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(TITLE_KEY) ?: getString(R.string.detail_operation))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val MOTION_KEY = "detail_motion"
        private const val TITLE_KEY = "detail_title"

        @JvmStatic
        fun newInstance(motion: PfmMotion?, title: String?) = DetailStatementPopup().apply {
            arguments = Bundle().apply {
                putParcelable(MOTION_KEY, motion)
                putString(TITLE_KEY, title)
            }
        }
    }
}
