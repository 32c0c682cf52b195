package ru.taltavia.faktura.multibank.ui.fragment.finances_fragment

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

/** Loads the user's products for the finances screen through the shared finances request. */
@HiltViewModel
class FinancesFragmentViewModel @Inject constructor(
    private val getFinancesExecutor: GetFinancesExecutor
) : ViewModel() {
    fun getFinances(fragment: DataDroidFragment, forceUpdate: Boolean) {
        getFinancesExecutor.getFinances(fragment, forceUpdate)
    }
}
