/*
 * Confirms that a group was deleted. However the sheet is dismissed, it marks the templates list
 * for a new request through its view model.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.taltavia.faktura.multibank.databinding.DeleteGroupSuccessBottomSheetDialogBinding

@AndroidEntryPoint
class DeleteGroupSuccessBottomSheetDialog : Hilt_DeleteGroupSuccessBottomSheetDialog() {
    private val viewModel: DeleteGroupSuccessBottomSheetDialogViewModel by viewModels()

    private lateinit var binding: DeleteGroupSuccessBottomSheetDialogBinding

    /**
     * DialogFragment calls onDismiss on every dismissal path, including the close button, back and
     * swipe. The flag is set before super, so it is in place before the fragment finishes
     * dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.needStartTemplatesRequest()
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated once and reused if the view is created again.
        if (!::binding.isInitialized)
            binding = DeleteGroupSuccessBottomSheetDialogBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): DeleteGroupSuccessBottomSheetDialog {
            return DeleteGroupSuccessBottomSheetDialog()
        }
    }
}
