/*
 * A bottom sheet lists up to two documents for a PFM operation: a payment order row and a receipt
 * row. Each row is shown only when the printed-form info passed at creation marks it available.
 * The companion factory writes the order id, the printed-form info and an optional operation id
 * into the arguments bundle, and lazy properties read them back. Tapping a row builds a
 * PdfDocumentFragment for one document kind, hands it to the host BaseActivity and dismisses the
 * sheet.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import ru.taltavia.faktura.multibank.databinding.DialogPfmDocumentsBottomsheetBinding
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.PfmPrintedFormInfo
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.DocKind
import ru.taltavia.faktura.multibank.ui.fragment.pdf_document_fragment.PdfDocumentFragment

/** Диалог для показа документов и чека платежки в разделе ПФМ. */
class PfmDocumentsBottomSheetDialog : BaseAnalyticBottomSheetDialogFragment() {

    private val orderId: Long by lazy {
        // Bundle.getLong returns 0 for a missing key, so this throws only when the arguments
        // bundle itself is null.
        arguments?.getLong(ORDER_ID) ?: throw IllegalStateException("Variable orderId must be initialized")
    }
    private val printedFormInfo: PfmPrintedFormInfo? by lazy { arguments?.getParcelable(PRINTED_FORM_INFO) }

    // Идентификатор кладётся в аргументы только если он был передан, иначе null
    private val pfmOperationId: Long? by lazy {
        // The containsKey check is needed because getLong alone would turn a missing id into 0
        // instead of null.
        arguments?.takeIf { it.containsKey(PFM_OPERATION_ID) }?.getLong(PFM_OPERATION_ID)
    }
    private lateinit var binding: DialogPfmDocumentsBottomsheetBinding

    @Suppress("NestedBlockDepth")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the first inflated binding if onCreateView runs again, so the same root view is
        // returned.
        if (!::binding.isInitialized) {
            binding = DialogPfmDocumentsBottomsheetBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With paymentAvailable false and payDocumentAvailable true, the row is still shown, and a
        // tap opens PAY_DOCUMENT by pfmOperationId instead of PAYMENT by orderId.
        val isDocument = printedFormInfo?.payDocumentAvailable == true
        binding.pfmPaymentOrder.apply {
            setVisibility((printedFormInfo?.paymentAvailable == true) || isDocument)
            setOnClickListener {
                if (isDocument) {
                    // When pfmOperationId is null, the tap does nothing and the sheet stays open.
                    pfmOperationId?.let { openFragment(PdfDocumentFragment.newInstance(it, DocKind.PAY_DOCUMENT)) }
                } else {
                    openFragment(PdfDocumentFragment.newInstance(orderId, DocKind.PAYMENT))
                }
            }
        }
        binding.pfmReceipt.apply {
            // A null printedFormInfo hides the receipt row.
            setVisibility(printedFormInfo?.chequeAvailable ?: false)
            setOnClickListener {
                openFragment(PdfDocumentFragment.newInstance(orderId, DocKind.CHEQUE))
            }
        }
    }

    private fun openFragment(fragment: Fragment) {
        (activity as BaseActivity?)?.innerClick(fragment, null)
        dismiss()
    }

    companion object {
        private const val ORDER_ID = "order_id"
        private const val PRINTED_FORM_INFO = "printed_form_info"
        private const val PFM_OPERATION_ID = "pfm_operation_id"

        /**
         * Создание нового экземпляра диалога документов
         * @param orderId Идентификатор платёжного ордера
         * @param printedFormInfo Информация о доступных документах платежки и чеке
         * @param pfmOperationId Идентификатор операции ПФМ для печатной формы документа о выполнении ПП
         */
        @JvmStatic
        fun newInstance(
            orderId: Long,
            printedFormInfo: PfmPrintedFormInfo,
            pfmOperationId: Long?,
        ): PfmDocumentsBottomSheetDialog {
            val fragment = PfmDocumentsBottomSheetDialog()
            val args = Bundle()
            args.putLong(ORDER_ID, orderId)
            args.putParcelable(PRINTED_FORM_INFO, printedFormInfo)
            // The key is left out for a null id, which the containsKey check in pfmOperationId
            // relies on.
            pfmOperationId?.let { args.putLong(PFM_OPERATION_ID, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
