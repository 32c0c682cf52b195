/*
 * Bottom-sheet dialog that announces a newly created group by name, with a close button that
 * notifies the caller and then dismisses. newInstance builds it, storing the name in the arguments
 * and setting the listener directly on the instance. onViewCreated reads both once onCreateView
 * has created the binding.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentCreateTemplateGroupDialogBinding
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote

class CreateTemplateGroupDialogFragment : BaseAnalyticBottomSheetDialogFragment() {

    private lateinit var binding: FragmentCreateTemplateGroupDialogBinding
    /**
     * Put into the arguments by newInstance, so a dialog the system recreates keeps it.
     */
    private val groupName: String
        get() = requireArguments().getString(GROUP_NAME).orEmpty()
    /**
     * Kept only in this field, not in the arguments, and stays null when the dialog is created
     * without newInstance.
     */
    private var listener: ButtonClickListener? = null

    fun interface ButtonClickListener {
        fun onButtonClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateTemplateGroupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            createTemplateGroupFragmentTitle.text = getStringFromRemote(R.string.group_created, groupName)
            createTemplateGroupFragmentCloseButton.setOnClickListener {
                // The callback runs before dismiss is requested; with no listener the button only
                // dismisses.
                listener?.onButtonClick()
                dismiss()
            }
        }
    }

    companion object {
        private const val GROUP_NAME = "group_name"

        fun newInstance(
            groupName: String,
            buttonListener: ButtonClickListener
        ): CreateTemplateGroupDialogFragment {
            return CreateTemplateGroupDialogFragment().apply {
                // A fresh Bundle holding only the name, which the groupName getter reads back.
                arguments = Bundle().apply { putString(GROUP_NAME, groupName) }
                this.listener = buttonListener
                isCancelable = isCancelable
            }
        }
    }
}
