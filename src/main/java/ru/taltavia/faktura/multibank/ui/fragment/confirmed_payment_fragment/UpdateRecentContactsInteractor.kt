/*
 * Carries a "recent contacts need updating" signal as a LiveData of Unit. Because it starts with a
 * value, each new observer gets one emission as soon as it starts observing.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Singleton

@Singleton
class UpdateRecentContactsInteractor : IUpdateRecentContactsInteractor {

    private val _needUpdateLiveData = MutableLiveData<Unit>(Unit)

    private val needUpdateLiveData: LiveData<Unit>
        get() = _needUpdateLiveData

    override fun update() {
        // postValue may be called from any thread; several posts before the main thread handles
        // them can reach observers as one change.
        _needUpdateLiveData.postValue(Unit)
    }

    override fun get(): LiveData<Unit> = needUpdateLiveData
}
