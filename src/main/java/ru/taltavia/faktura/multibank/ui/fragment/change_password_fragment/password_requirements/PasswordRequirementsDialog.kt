/*
 * Builds the dialog's view in code as a padded vertical list and fills it with one text view per
 * rule from the view model's requirements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/** The rules of the bank's password policy, as a bottom sheet. */
@AndroidEntryPoint
class PasswordRequirementsDialog : Hilt_PasswordRequirementsDialog() {

    private val viewModel: PasswordRequirementDialogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // 24 dp in pixels, truncated by toInt: at density 2.0 this is 48 px on every side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. Each
        // emission clears the list first, so a changed policy replaces the rules instead of adding
        // to them.
        viewModel.requirements().observe(viewLifecycleOwner) { rules ->
            list.removeAllViews()
            // Each Int goes to setText as a string resource id.
            rules.forEach { list.addView(TextView(requireContext()).apply { setText(it) }) }
        }
        return list
    }
}
