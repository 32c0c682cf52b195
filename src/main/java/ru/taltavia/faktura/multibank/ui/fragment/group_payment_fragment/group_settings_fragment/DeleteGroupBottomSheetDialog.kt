/*
 * Shows a bottom sheet with two ways to delete a payment group: delete only the group, or delete
 * the group and its templates. Each button logs its own analytics event and hands the matching
 * GroupDeleteType to the view model, which passes it on to the delete interactor. The sheet then
 * closes itself. The sheet does not perform the deletion itself.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.taltavia.faktura.multibank.databinding.GroupDeleteBottomSheetDialogBinding
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.GroupDeleteType
import ru.taltavia.faktura.multibank.util.analytics.Analytics

@AndroidEntryPoint
class DeleteGroupBottomSheetDialog : Hilt_DeleteGroupBottomSheetDialog() {
    private val viewModel: DeleteGroupBottomSheetDialogViewModel by viewModels()

    private lateinit var binding: GroupDeleteBottomSheetDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated only on the first call. Later onCreateView calls reuse the same
        // view tree and attach the listeners to it again.
        if (!::binding.isInitialized)
            binding = GroupDeleteBottomSheetDialogBinding.inflate(inflater, container, false)

        // The moveAction button maps to DELETE_ONLY_GROUP, so the group is removed but its
        // templates stay.
        binding.moveAction.setOnClickListener {
            Analytics.logEvent("delete_only_group")
            viewModel.startDelete(GroupDeleteType.DELETE_ONLY_GROUP)
            // Dismissal comes after startDelete, so the choice has already reached the interactor
            // when the sheet closes.
            dismiss()
        }
        binding.deleteAction.setOnClickListener {
            Analytics.logEvent("delete_group_and_templates")
            viewModel.startDelete(GroupDeleteType.DELETE_GROUP_AND_TEMPLATES)
            dismiss()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): DeleteGroupBottomSheetDialog {
            return DeleteGroupBottomSheetDialog()
        }
    }
}
