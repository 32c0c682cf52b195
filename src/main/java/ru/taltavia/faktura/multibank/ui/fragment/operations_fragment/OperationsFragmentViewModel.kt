/*
 * Holds a Boolean LiveData observed through an activity-scoped instance; startNotifyRecycler sets
 * it to true on the main thread, and each set is re-delivered to active observers.
 */
package ru.taltavia.faktura.multibank.ui.fragment.operations_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Нужен для указания RecyclerView'у нотификнуть адаптер.
 */
class OperationsFragmentViewModel : ViewModel() {

    private val _needNotifyRecycler = MutableLiveData<Boolean>()
    val needNotifyRecycler: LiveData<Boolean> = _needNotifyRecycler

    fun startNotifyRecycler() {
        _needNotifyRecycler.value = true
    }

}
