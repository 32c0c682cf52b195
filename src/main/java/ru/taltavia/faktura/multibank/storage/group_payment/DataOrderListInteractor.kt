/*
 * Shares one observable list of DataOrder across the app as LiveData. update() posts a new list,
 * get() hands out the read-only view, and refresh() sends the current list to observers again.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DataOrder

@Singleton
class DataOrderListInteractor @Inject constructor() {

    private val _dataOrdersListLiveData: MutableLiveData<ArrayList<DataOrder>> = MutableLiveData()

    private val getDataOrdersListLiveData: LiveData<ArrayList<DataOrder>>
        get() = _dataOrdersListLiveData

    fun update(dataOrdersList: ArrayList<DataOrder>) {
        _dataOrdersListLiveData.postValue(dataOrdersList)
    }

    fun get(): LiveData<ArrayList<DataOrder>> = getDataOrdersListLiveData

    /**
     * Re-posts whatever the LiveData holds now, or null if nothing has been delivered yet. Active
     * observers receive it again even though the list object has not changed.
     */
    fun refresh() {
        _dataOrdersListLiveData.postValue(getDataOrdersListLiveData.value)
    }
}
