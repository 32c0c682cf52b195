package ru.taltavia.faktura.multibank.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentNumberOfSelectedServiceInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentOrderIdOfEditedServiceInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.DataOrderListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor
import ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DataOrder
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * State a payment form reads from outside: the group payment it belongs to (which service of how
 * many, the order it edits), the product chosen on the finances screen, a scanned QR code.
 */
@HiltViewModel
class FormFragmentViewModel @Inject constructor(
    private val selectedPaymentItemsListInteractor: SelectedPaymentItemsListInteractor,
    private val currentNumberOfSelectedServiceInteractor: CurrentNumberOfSelectedServiceInteractor,
    private val currentOrderIdOfEditedServiceInteractor: CurrentOrderIdOfEditedServiceInteractor,
    clearGroupPaymentCacheExecutor: ClearGroupPaymentCacheExecutor,
    private val preFinalSelectedGroupInteractor: PreFinalSelectedGroupInteractor,
    private val payProductSelectedFromFinanceInteractor: PayProductSelectedFromFinanceInteractor,
    private val decodingCompletedInteractor: DecodingCompletedInteractor,
    private val qrCodeInteractor: QRCodeInteractor,
    private val selectedProductInteractor: SelectedProductInteractor,
    firstServiceRequestInteractor: FirstServiceRequestInteractor,
    private val groupPaymentStateInteractor: GroupPaymentStateInteractor,
    private val dataOrderListInteractor: DataOrderListInteractor
) : ViewModel() {

    init {
        // A form of a group payment is the next chosen template's; the first starts the count and the orders anew.
        if (groupPaymentStateInteractor.value()) {
            if (firstServiceRequestInteractor.value()) {
                currentNumberOfSelectedServiceInteractor.clear()
                dataOrderListInteractor.update(arrayListOf())
            }
            currentNumberOfSelectedServiceInteractor.increase()
        }
    }

    /** The order this form made waits for the group's confirmation; then the next form, after the last the orders to confirm. */
    fun groupOrderMade(order: DataOrder): Fragment {
        dataOrderListInteractor.update(ArrayList(dataOrderListInteractor.get().value.orEmpty() + order))
        return selectedPaymentItemsListInteractor.value().getOrNull(currentNumberOfSelectedServiceInteractor.value())
            ?.formFragment ?: PreFinalServiceListFragment()
    }

    val isGroupPayment: Boolean
        get() = groupPaymentStateInteractor.value()

    /** "Payment N of M" for the service being filled in a group payment. */
    val textForSubtitle: String
        get() = FakturaApp.getContext().getString(
            R.string.group_payment_form_subtitle,
            currentNumberOfSelectedServiceInteractor.value(),
            selectedPaymentItemsListInteractor.value().size
        )

    val selectedGroup: TemplateGroupTO?
        get() = preFinalSelectedGroupInteractor.value()

    val editedServiceOrderId: Long?
        get() = currentOrderIdOfEditedServiceInteractor.value()

    val payProductSelectedFromFinance: ArrayList<PayProduct>?
        get() = payProductSelectedFromFinanceInteractor.value()

    val payProductSelectedFromFinanceForFreeDoc: Product?
        get() = selectedProductInteractor.value()

    /** Whether a scan decoded a code no form has taken yet. */
    val isQrCodeDecoded: Boolean
        get() = decodingCompletedInteractor.value() == true

    /** The code the scanner decoded, taken by the form: no other form opens for this scan. */
    fun takeQrCode(): String? {
        decodingCompletedInteractor.update(null)
        return qrCodeInteractor.value()
    }
}
