package ru.taltavia.faktura.multibank.storage.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The notes of the chosen charge subscription, shared by the list and the payment screen. */
@Singleton
class SelectedSubscriptionNotesInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<String?> = MutableLiveData()

    fun update(notes: String?) {
        _liveData.postValue(notes)
    }

    fun get(): LiveData<String?> = _liveData
}
