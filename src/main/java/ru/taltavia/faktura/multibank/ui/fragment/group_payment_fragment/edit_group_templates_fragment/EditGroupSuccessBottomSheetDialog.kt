/*
 * Shows a bottom-sheet confirmation after a group edit that the user closes with a button. Each
 * time its view is created, it asks its view model to flag that the templates request should start
 * again.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.taltavia.faktura.multibank.databinding.EditGroupSuccessBottomSheetDialogBinding

@AndroidEntryPoint
class EditGroupSuccessBottomSheetDialog : Hilt_EditGroupSuccessBottomSheetDialog() {
    companion object {
        @JvmStatic
        fun newInstance() = EditGroupSuccessBottomSheetDialog()
    }

    private val viewModel: EditGroupSuccessBottomSheetDialogViewModel by viewModels()

    private lateinit var binding: EditGroupSuccessBottomSheetDialogBinding

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding when the view is created again, so the same inflated views are
        // returned instead of new ones.
        if (!::binding.isInitialized) {
            binding = EditGroupSuccessBottomSheetDialogBinding.inflate(inflater, container, false)
        }

        binding.closeButton.setOnClickListener { dismiss() }
        // Runs on every view creation, not once per dialog.
        viewModel.needStartTemplatesRequest()

        return binding.root
    }
}
