/*
 * Shows a bottom sheet asking to confirm removing the default bank; its single button reports the
 * click to a DeleteDefBankClickListener and then closes the sheet. The listener is set through
 * newInstance, or else taken from the parent fragment when that fragment implements the interface.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.taltavia.faktura.multibank.databinding.FragmentDeleteDefBankDialogBinding
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment

class DeleteDefBankBottomSheetDialogFragment : BaseAnalyticBottomSheetDialogFragment() {

    private lateinit var binding: FragmentDeleteDefBankDialogBinding
    private var listener: DeleteDefBankClickListener? = null

    interface DeleteDefBankClickListener {
        fun deleteDefBankClick()
    }

    companion object {
        /**
         * The listener is kept only in a plain field, not in the fragment arguments, so a
         * system-recreated sheet starts with it null.
         */
        fun newInstance(buttonListener: DeleteDefBankClickListener) : DeleteDefBankBottomSheetDialogFragment {
            val bottomSheet = DeleteDefBankBottomSheetDialogFragment()
            bottomSheet.listener = buttonListener
            return bottomSheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and first assigned here, so onViewCreated may use it.
        binding = FragmentDeleteDefBankDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.deleteDefBankButton.setOnClickListener {
            // The listener comes from this field, else (after recreation) from the parent fragment.
            val clickListener = listener
                ?: parentFragment as? DeleteDefBankClickListener
            clickListener?.deleteDefBankClick()
            // The sheet is dismissed even when no listener was found, so the click then does
            // nothing beyond closing.
            dismiss()
        }
    }
}
