package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The loan agreement text the calculator hands on to the text screen. */
@Singleton
class AgreementTextInteractor @Inject constructor() {
    private val _liveData = MutableLiveData<String>()

    fun update(text: String) {
        _liveData.value = text
    }

    fun get(): LiveData<String> = _liveData
}
