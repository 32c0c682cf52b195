/*
 * Exposes the singleton interactor's LiveData as is, so this screen shows whatever text was stored
 * there last.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SimpleTextViewModel @Inject constructor(
    agreementTextInteractor: AgreementTextInteractor
) : ViewModel() {
    val text: LiveData<String> = agreementTextInteractor.get()
}
