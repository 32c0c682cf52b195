package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor

/**
 * The home screen's finance-refresh flag and its stories. The loaders of its other blocks
 * (applications, templates, charges) are injected for them; the page shows none of those yet.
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

    private val stories = MutableLiveData<List<Story>>()

    /** The bank's stories, loaded once for the page. */
    fun stories(): LiveData<List<Story>> {
        if (stories.value == null) viewModelScope.launch { stories.value = getStoriesExecutor.getStories() }
        return stories
    }
}
