package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor

/**
 * The home screen's finance-refresh flag. The loaders of its other blocks (applications, stories,
 * templates, charges) are injected for them; the page shows none of those blocks yet.
 */
@HiltViewModel
class MainPageFragmentViewModel @Inject constructor(
    private val getApplicationOnMainExecutor: GetApplicationOnMainExecutor,
    private val getStoriesExecutor: GetStoriesExecutor,
    private val getTemplatesExecutor: GetTemplatesExecutor,
    private val getChargesExecutor: GetChargesExecutor,
    private val needNotifyFinanceMainPageInteractor: NeedNotifyFinanceMainPageInteractor
) : ViewModel() {

    fun needNotifyFinance(): LiveData<Boolean> = needNotifyFinanceMainPageInteractor.get()

    fun financeNotified() = needNotifyFinanceMainPageInteractor.update(false)
}
