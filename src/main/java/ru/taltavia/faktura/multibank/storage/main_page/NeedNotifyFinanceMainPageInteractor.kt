/*
 * Carries a Boolean signal as LiveData. update() posts whether a notification is needed, and
 * observers of get() react when it arrives on the main thread.
 */
package ru.taltavia.faktura.multibank.storage.main_page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NeedNotifyFinanceMainPageInteractor @Inject constructor() {

    private val _liveData: MutableLiveData<Boolean> = MutableLiveData()

    private val getLiveData: LiveData<Boolean>
        get() = _liveData

    fun update(needNotify: Boolean) {
        _liveData.postValue(needNotify)
    }

    fun get(): LiveData<Boolean> = getLiveData
}
