package ru.taltavia.faktura.multibank.storage.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The id of the charge subscription chosen in the list, for the screens opened from it. */
@Singleton
class SelectedSubscriptionInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<String?> = MutableLiveData()

    fun update(subscriptionId: String?) {
        _liveData.postValue(subscriptionId)
    }

    fun get(): LiveData<String?> = _liveData
}
