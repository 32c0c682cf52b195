package ru.taltavia.faktura.multibank.storage.bbo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The permalink the BBO web screen opens; cleared with the other cached screens' data. */
@Singleton
class PermalinkInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<String?> = MutableLiveData()

    fun update(permalink: String?) {
        _liveData.postValue(permalink)
    }

    fun get(): LiveData<String?> = _liveData

    fun clear() {
        update(null)
    }
}
