package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor

class InfoFragmentViewModel @Inject constructor(
    private val tariffInformationUrlInteractor: TariffInformationUrlInteractor
) : ViewModel() {

    /** The tariff page the "info" tab opens; MoreFragment stores it after json/getTariffInformation. */
    fun tariffUrl(): LiveData<String?> = tariffInformationUrlInteractor.get()
}
