/*
 * Holds the PaymentItem templates of the selected group as app-wide LiveData. update() posts a
 * list, get() lets observers follow it, and value() reads it directly.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.PaymentItem

@Singleton
class TemplatesOfSelectedGroupInteractor @Inject constructor() {

    private val _templatesOfSelectedGroupLiveData: MutableLiveData<ArrayList<PaymentItem>> =
        MutableLiveData()

    private val getTemplatesOfSelectedGroupLiveData: LiveData<ArrayList<PaymentItem>>
        get() = _templatesOfSelectedGroupLiveData

    fun update(selectedPaymentItemsList: ArrayList<PaymentItem>) {
        _templatesOfSelectedGroupLiveData.postValue(selectedPaymentItemsList)
    }

    fun get(): LiveData<ArrayList<PaymentItem>> = getTemplatesOfSelectedGroupLiveData

    /**
     * Reads the backing field, which is the same object get() exposes. It gives an empty list
     * before any value is delivered, and may lag just after update() because the post is applied
     * later on the main thread.
     */
    fun value(): ArrayList<PaymentItem> = _templatesOfSelectedGroupLiveData.value ?: arrayListOf()
}
