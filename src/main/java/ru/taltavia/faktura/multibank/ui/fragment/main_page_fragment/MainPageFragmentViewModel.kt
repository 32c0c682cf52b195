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
import ru.taltavia.faktura.multibank.model.Charge
import ru.taltavia.faktura.multibank.model.CreditApplication
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor

/**
 * The home screen's finance-refresh flag and its blocks: the stories, the client's applications,
 * the user's templates and the charges.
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

    private val templates = MutableLiveData<List<Template>>()

    /** The user's templates, loaded once for the page. */
    fun templates(): LiveData<List<Template>> {
        if (templates.value == null) viewModelScope.launch { templates.value = getTemplatesExecutor.getTemplates() }
        return templates
    }

    private val applications = MutableLiveData<List<CreditApplication>>()

    /** The client's applications, loaded once for the page. */
    fun applications(): LiveData<List<CreditApplication>> {
        if (applications.value == null) viewModelScope.launch { applications.value = getApplicationOnMainExecutor.getApplications() }
        return applications
    }

    private val charges = MutableLiveData<List<Charge>>()

    /** The charges found by the client's subscriptions, loaded once for the page and again after a payment ([reloadCharges]). */
    fun charges(): LiveData<List<Charge>> {
        if (charges.value == null) reloadCharges()
        return charges
    }

    fun reloadCharges() = viewModelScope.launch { charges.value = getChargesExecutor.getCharges() }
}
