/*
 * Holds the selected PaymentItem list as app-wide LiveData. update() posts a list, get() exposes
 * it to observers, and value() reads it synchronously.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.PaymentItem

@Singleton
class SelectedPaymentItemsListInteractor @Inject constructor() {

    private val _selectedPaymentItemsListLiveData: MutableLiveData<ArrayList<PaymentItem>> =
        MutableLiveData()

    private val getSelectedPaymentItemsListLiveData: LiveData<ArrayList<PaymentItem>>
        get() = _selectedPaymentItemsListLiveData

    fun update(selectedPaymentItemsList: ArrayList<PaymentItem>) {
        _selectedPaymentItemsListLiveData.postValue(selectedPaymentItemsList)
    }

    fun get(): LiveData<ArrayList<PaymentItem>> = getSelectedPaymentItemsListLiveData

    /**
     * Returns a new empty list when nothing has been delivered yet. Right after update() it can
     * still return the previous list, because the posted value is applied later on the main
     * thread.
     */
    fun value(): ArrayList<PaymentItem> =
        getSelectedPaymentItemsListLiveData.value ?: arrayListOf()
}
