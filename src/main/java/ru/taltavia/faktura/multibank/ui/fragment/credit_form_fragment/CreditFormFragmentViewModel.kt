package ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor

/** Hands the loan form the service point chosen on the credit products screen. */
@HiltViewModel
class CreditFormFragmentViewModel @Inject constructor(
    private val selectedItemValueInteractor: SelectedItemValueInteractor
) : ViewModel() {
    fun getFilialIdValue(): String? = selectedItemValueInteractor.get().value
}
