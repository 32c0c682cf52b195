package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SimpleTextViewModel @Inject constructor(
    private val agreementTextInteractor: AgreementTextInteractor
) : ViewModel() {

    /** The text the calculator stored before opening this screen (the loan agreement). */
    fun text(): LiveData<String> = agreementTextInteractor.get()
}
