/*
 * Serves the group-template payment screen by passing every call to injected interactors, and
 * holds no state of its own. The screen reads the template list as LiveData and the selected
 * group, copies that group into the pre-final slot, stores the chosen payment items, and resets
 * the group-payment request state.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import java.util.ArrayList

import javax.inject.Inject

import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO

class TemplateGroupPayViewModel @Inject constructor(
    private val templatesOfSelectedGroupInteractor: TemplatesOfSelectedGroupInteractor,
    private val firstServiceRequestInteractor: FirstServiceRequestInteractor,
    private val selectedPaymentItemsListInteractor: SelectedPaymentItemsListInteractor,
    private val selectedGroupInteractor: SelectedGroupInteractor,
    private val preFinalSelectedGroupInteractor: PreFinalSelectedGroupInteractor,
    private val groupPaymentStateInteractor: GroupPaymentStateInteractor
) : ViewModel() {

    /**
     * Returns the interactor's LiveData unchanged, so observers see whatever list that interactor
     * publishes, and nothing is cached here.
     */
    fun getTemplatesList(): LiveData<ArrayList<PaymentItem>> {
        return templatesOfSelectedGroupInteractor.get()
    }

    fun getSelectedGroup(): TemplateGroupTO {
        return selectedGroupInteractor.value()
    }

    /**
     * Reads the selected group at call time and passes it on, so the pre-final slot gets whatever
     * value() returns at that moment.
     */
    fun setPreFinalSelectedGroup() {
        preFinalSelectedGroupInteractor.update(getSelectedGroup())
    }

    fun setPaymentItemsList(paymentItemsList: ArrayList<PaymentItem>) {
        selectedPaymentItemsListInteractor.update(paymentItemsList)
    }

    /**
     * Clears the first-request state first and only then initializes the group-payment state, in
     * that fixed order.
     */
    fun setFirstRequestGroupPayment() {
        firstServiceRequestInteractor.initGroupPayClear()
        groupPaymentStateInteractor.initGroupPaymentState()
    }
}
