package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * The filter of the products list: a check box per option, kept in the preferences. Option 0
 * shows the blocked and closed cards too. Saved, it tells the list that opened it ([SAVED]).
 */
class ObjectsFilterDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = resources.getStringArray(R.array.objects_filter_options)
        val checked = BooleanArray(titles.size) { getValueOfCheckbox(it) }
        return AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(titles, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.bar_save) { _, _ ->
                val editor = FakturaApp.getPrefs().edit()
                checked.forEachIndexed { index, value -> editor.putBoolean(KEY_PREFIX + index, value) }
                editor.apply()
                parentFragmentManager.setFragmentResult(SAVED, Bundle())
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_PREFIX = "objects_filter_checkbox_"

        /** The fragment result the dialog sets on its manager when the filter is saved. */
        const val SAVED = "objects_filter_saved"

        /** The saved state of check box [index]; unchecked until the user saves the filter. */
        @JvmStatic
        fun getValueOfCheckbox(index: Int): Boolean = FakturaApp.getPrefs().getBoolean(KEY_PREFIX + index, false)
    }
}
