package ru.taltavia.faktura.multibank.storage.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The values a filter screen lets the user pick from, set by the form that opens it. */
@Singleton
class ValuesForFiltrationInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<List<String>> = MutableLiveData()

    fun update(values: List<String>) {
        _liveData.postValue(values)
    }

    fun get(): LiveData<List<String>> = _liveData
}
