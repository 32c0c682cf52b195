package ru.taltavia.faktura.multibank.storage.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The value picked on a filter screen (e.g. a branch id), for the form that opened it. */
@Singleton
class SelectedItemValueInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<String> = MutableLiveData()

    fun update(value: String) {
        _liveData.postValue(value)
    }

    fun get(): LiveData<String> = _liveData
}
