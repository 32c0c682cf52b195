/*
 * Lists all of the user's templates as checkboxes, ticking those whose groupId equals the selected
 * group's id, and keeps the ticked ones in `chosen`. Save sends `chosen` to the view model, and
 * its result stream drives the screen. The save button is disabled during Progress, Success shows
 * a confirmation sheet and goes back, Error shows its message, and any other state clears the
 * message.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Template

/** All of the user's templates, those of the selected group ticked; saving makes them the group. */
@AndroidEntryPoint
class EditTemplatesGroupFragment : Hilt_EditTemplatesGroupFragment() {

    private val viewModel: EditTemplatesGroupFragmentViewModel by viewModels()
    /**
     * Keeps templates in the order they were ticked, and ticking a template that is already
     * present adds nothing.
     */
    private val chosen = LinkedHashSet<Template>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_templates_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.editGroupTemplates)
        val message = view.findViewById<TextView>(R.id.editGroupMessage)
        val save = view.findViewById<View>(R.id.editGroupSave)
        view.findViewById<View>(R.id.editGroupBackButton).setOnClickListener { onBackPressed() }
        // Read once per view. With no selected group, no row starts ticked.
        val groupId = viewModel.getSelectedGroup()?.id
        viewModel.templates.observe(viewLifecycleOwner) { templates ->
            list.removeAllViews()
            chosen.clear()
            templates.forEach { template ->
                val row = layoutInflater.inflate(R.layout.item_group_pay_template, list, false) as CheckBox
                row.text = template.name
                // Set before the listener is attached, so this first tick is not reported; the
                // next line records it in `chosen` instead.
                row.isChecked = groupId != null && template.groupId == groupId
                if (row.isChecked) chosen.add(template)
                row.setOnCheckedChangeListener { _, checked -> if (checked) chosen.add(template) else chosen.remove(template) }
                list.addView(row)
            }
        }
        // Sends a snapshot of the set, so ticks made while the request runs do not change what is
        // saved.
        save.setOnClickListener { viewModel.save(chosen.toList()) }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            save.isEnabled = result !is EditTemplatesGroupFragmentViewModel.EditResult.Progress
            when (result) {
                is EditTemplatesGroupFragmentViewModel.EditResult.Success -> {
                    showDialog(EditGroupSuccessBottomSheetDialog.newInstance())
                    onBackPressed()
                }
                is EditTemplatesGroupFragmentViewModel.EditResult.Error -> message.text = result.exception.message
                else -> message.text = null
            }
        }
    }
}
