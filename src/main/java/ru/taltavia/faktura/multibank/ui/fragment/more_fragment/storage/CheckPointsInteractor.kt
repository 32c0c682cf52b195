package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** Whether the bank has service points to show on the map of the "about bank" page. */
@Singleton
class CheckPointsInteractor @Inject constructor() {

    private val liveData = MutableLiveData<Boolean>()

    fun update(hasPoints: Boolean) {
        liveData.postValue(hasPoints)
    }

    fun get(): LiveData<Boolean> = liveData
}
