package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The bank's tariff page URL (json/getTariffInformation), shown by the "info" tab. */
@Singleton
class TariffInformationUrlInteractor @Inject constructor() {

    private val liveData = MutableLiveData<String?>()

    fun update(url: String?) {
        liveData.postValue(url)
    }

    fun get(): LiveData<String?> = liveData

    fun value(): String? = liveData.value
}
