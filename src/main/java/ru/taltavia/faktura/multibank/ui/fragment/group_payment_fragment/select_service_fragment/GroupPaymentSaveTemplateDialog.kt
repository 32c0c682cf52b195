/*
 * Bottom sheet offering two choices, create a group or create a template, which reports the tap to
 * a listener given at creation. Each button calls its own listener method and then dismisses the
 * sheet. With no listener set, a tap only dismisses.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.databinding.FragmentGroupPaymentSaveDialogBinding
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment

class GroupPaymentSaveTemplateDialog: BaseAnalyticBottomSheetDialogFragment() {

    interface ButtonClickListener {
        fun onCreateTemplateClick()
        fun onCreateGroupClick()
    }

    private lateinit var binding: FragmentGroupPaymentSaveDialogBinding
    /**
     * Set only by newInstance; a dialog created any other way has no listener.
     */
    private var listener: ButtonClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, before onViewCreated reads it.
        binding = FragmentGroupPaymentSaveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupSaveDialogCreateGroup.setOnClickListener {
            listener?.onCreateGroupClick()
            dismiss()
        }
        binding.groupSaveDialogCreateTemplate.setOnClickListener {
            listener?.onCreateTemplateClick()
            dismiss()
        }
    }

    companion object{
        /**
         * Stores the listener in a field rather than in the fragment arguments, and leaves the
         * sheet cancelable by the user.
         */
        fun newInstance(buttonListener: ButtonClickListener): GroupPaymentSaveTemplateDialog =
            GroupPaymentSaveTemplateDialog().apply {
                listener = buttonListener
                isCancelable = true
            }
    }
}
