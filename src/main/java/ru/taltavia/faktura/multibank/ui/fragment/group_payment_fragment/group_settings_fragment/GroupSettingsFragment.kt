/*
 * Edits the group returned by the view model's getSelectedGroup. Save trims the typed name. If any
 * text is left, Save sends a copy of the group with that name to editTemplateGroup; an empty name
 * only shows a hint. The colour and templates buttons open inner screens, and Delete opens a
 * bottom-sheet dialog. A deletion type that arrives on deleteGroupLiveData is acknowledged and
 * passed to deleteTemplateGroup. A true delete result then swaps this screen and the one below it
 * for the templates list.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment

/** A group's settings: rename it, choose its colour or templates, delete it. */
@AndroidEntryPoint
class GroupSettingsFragment : Hilt_GroupSettingsFragment() {

    private val viewModel: GroupSettingsFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<EditText>(R.id.groupSettingsName)
        val message = view.findViewById<TextView>(R.id.groupSettingsMessage)
        val progress = view.findViewById<View>(R.id.groupSettingsProgress)
        // The name is filled only on first creation, because after recreation the EditText
        // restores the user's unsaved text itself and this call would overwrite it. A null group
        // leaves the field empty.
        if (savedInstanceState == null) name.setText(viewModel.getSelectedGroup()?.name)
        view.findViewById<View>(R.id.groupSettingsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.groupSettingsSave).setOnClickListener {
            val group = viewModel.getSelectedGroup() ?: return@setOnClickListener
            // Example: "  Rent " is saved as "Rent". A name of only spaces trims to empty, which
            // shows the required-name text without calling the view model.
            val newName = name.text.toString().trim()
            if (newName.isEmpty()) message.setText(R.string.uipay_group_name_required)
            else viewModel.editTemplateGroup(group.copy(name = newName))
        }
        view.findViewById<View>(R.id.groupSettingsColor).setOnClickListener { innerClick(GroupColorFragment()) }
        view.findViewById<View>(R.id.groupSettingsTemplates).setOnClickListener { innerClick(EditTemplatesGroupFragment()) }
        view.findViewById<View>(R.id.groupSettingsDelete).setOnClickListener {
            showDialog(DeleteGroupBottomSheetDialog.newInstance())
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message.text = it?.message }
        viewModel.groupLiveData.observe(viewLifecycleOwner) { group ->
            if (group != null) message.setText(R.string.uipay_group_saved)
        }
        viewModel.deleteGroupLiveData.observe(viewLifecycleOwner) { type ->
            if (type != null) {
                // LiveData redelivers its latest value to each new observer, such as a recreated
                // view, so the pending type is acknowledged before the deletion starts.
                viewModel.alreadyDeleted()
                viewModel.deleteTemplateGroup(type)
            }
        }
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) { deleted ->
            if (deleted) {
                // The group's screen and this one go; the templates list shows in their place.
                replaceNLastFragment(TemplatesFragment(), 2)
                showDialog(DeleteGroupSuccessBottomSheetDialog.newInstance())
            }
        }
    }
}
