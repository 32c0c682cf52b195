package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** Event: the mini map of the "about bank" page has to reload its points. */
@Singleton
class NeedUpdateMapEventInteractor @Inject constructor() {

    private val liveData = MutableLiveData<Boolean>()

    fun update(needUpdate: Boolean) {
        liveData.postValue(needUpdate)
    }

    fun get(): LiveData<Boolean> = liveData
}
