/*
 * Backs a payments screen that shows saved phone-transfer contacts, the user's templates and the
 * list of template groups. Contacts are reloaded from the init block each time the recent-contacts
 * signal emits. Templates and unread-notification flags are handed straight through from
 * Koin-resolved interactors. Template groups are fetched on the IO dispatcher through the
 * repository; the outcome is posted to groupsList as Success or Error, and on success the groups
 * are also pushed into shared interactors. Selecting a group and filtering templates by group
 * write into other interactors rather than into this ViewModel's own state.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.FpsItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IHaveUnreadNotificationsInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.IUpdateRecentContactsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

/**
 * The constructor arguments come from injection, while four more interactors are fetched from Koin
 * in the field initializers below.
 */
class PaymentsWithTemplatesFragmentViewModel @Inject constructor(
    private val repository: PaymentsWithTemplatesRepository,
    private val templatesOfSelectedGroupInteractor: TemplatesOfSelectedGroupInteractor,
    private val templateGroupsListInteractor: TemplateGroupsListInteractor,
    private val selectedGroupInteractor: SelectedGroupInteractor
): ViewModel() {
    companion object {
        const val NUMBER_FOR_BUTON_ALL_VISIBILITY = 0
        private const val MAX_CONTACTS_LIST_SIZE = 8
        const val FPS_ANOTHER_BANK = "fps_another_bank"
        const val FPS_ENTER_NUMBER = "fps_enter_number"
    }

    /**
     * Holds the running group request, so that a newer getTemplateGroups call can cancel the older
     * one first.
     */
    private var getGroupJob: Job? = null

    private val phoneTransferSaveInteractor: IPhoneTransferSaveInteractor =
        KoinJavaComponent.get(IPhoneTransferSaveInteractor::class.java)
    private val haveUnreadNotificationsInteractor: IHaveUnreadNotificationsInteractor =
        KoinJavaComponent.get(IHaveUnreadNotificationsInteractor::class.java)
    private val updateRecentContactsInteractor: IUpdateRecentContactsInteractor =
        KoinJavaComponent.get(IUpdateRecentContactsInteractor::class.java)
    /**
     * Resolved lazily on first use, unlike the three interactors above, which are fetched when the
     * ViewModel is built.
     */
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    private val _listFpsItems = MutableLiveData<ArrayList<FpsItem>>()
    val listFpsItems: LiveData<ArrayList<FpsItem>>
        get() = _listFpsItems

    /**
     * Written with postValue from the IO coroutine, so observers receive results on the main
     * thread.
     */
    private val _groupsList = MutableLiveData<TemplatesFragmentViewModel.GetTemplatesGroupResult>()
    val groupsList: LiveData<TemplatesFragmentViewModel.GetTemplatesGroupResult>
        get() = _groupsList

    init {
        // Collects for the lifetime of viewModelScope. The emitted value is ignored: each emission
        // just reloads the contacts, using the application context and padding_56 truncated to
        // whole pixels as the diameter.
        viewModelScope.launch {
            updateRecentContactsInteractor.get().asFlow().collect {
                retrieveSavedContacts(FakturaApp.getAppContext(), FakturaApp.getAppContext().resources.getDimension(
                    R.dimen.padding_56).toInt())
            }
        }
    }

    /**
     * Sets value directly, so it must be called on the main thread; the init collector satisfies
     * this because viewModelScope runs on the main dispatcher.
     */
    fun retrieveSavedContacts(context: Context, diametr: Int) {
        _listFpsItems.value = phoneTransferSaveInteractor.getSavedContacts(context, diametr, MAX_CONTACTS_LIST_SIZE)
    }
    fun getTemplates(): LiveData<ArrayList<Template>>? = templatesInteractor.get()

    fun getHaveUnreadNotification(): LiveData<Boolean>? =
        haveUnreadNotificationsInteractor.get()

    fun updateNeedStartTemplatesRequest() = templatesInteractor.updateNeedStartRequest()
    fun getNeedStartTemplatesRequest(): LiveData<Boolean>? = templatesInteractor.getNeedStartRequest()
    fun updateTemplates(templates: ArrayList<Template>) {
        templatesInteractor.update(templates)
    }

    /**
     * Narrows newTemplates to one group; a null groupId does nothing. For example, groupId 5 with
     * template group ids [5, 7, 5] keeps two templates, logs size 2 and publishes a new ArrayList
     * of those two.
     */
    fun updateTemplates(
        groupId: Long?,
        newTemplates: ArrayList<Template>
    ) {
        groupId?.let { id ->
            val currentTemplates = newTemplates.filter { it.groupId == id }
            sendCountTemplatesInGroupEvent(id, currentTemplates.size)
            templatesOfSelectedGroupInteractor.update(ArrayList(currentTemplates))
        }
    }


    private fun sendCountTemplatesInGroupEvent(id: Long, size: Int) {
        val bundle = Bundle().apply {
            putLong("groupId", id)
            putInt("size", size)
        }
        Analytics.logEvent("gp_group_size", bundle)
    }

    fun setSelectedGroup(selectedGroup: TemplateGroupTO) {
        selectedGroupInteractor.update(selectedGroup)
    }

    /**
     * Requests every template group for the currently selected bank.
     */
    fun getTemplateGroups() {
        getGroupJob?.cancel()
        getGroupJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = ApiProvider.generateCommonInfo()
                // The common request info is extended with type ALL and the selected bank id
                // before the call.
                params["type"] = "ALL"
                params["bankId"] = BanksHelper.getSelectedBankId().toString()

                val response = repository.getTemplateGroups(params)
                // A result code of 0 means success. The body is cast to TemplateGroupsObj, and its
                // groups are both posted as Success and stored in the shared list interactor,
                // together with the required services per group.
                if (response.resultCode == 0) {
                    (response.getObject() as TemplateGroupsObj).let { responseObject ->
                        _groupsList.postValue(TemplatesFragmentViewModel.GetTemplatesGroupResult.Success(responseObject.groups))
                        templateGroupsListInteractor.update(responseObject.groups)
                        templateGroupsListInteractor.updateReqServicesForGroup(responseObject.reqServicesForGroup)
                    }
                } else {
                    // Only a CustomRequestException thrown by ErrorHandler becomes an Error
                    // result; if processErrors returns without throwing, nothing is posted.
                    try {
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        _groupsList.postValue(TemplatesFragmentViewModel.GetTemplatesGroupResult.Error(e))
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a job cancelled by a newer call ends quietly
                // instead of being reported as Error by the generic catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure, including a failed cast of the body, is logged and reported
                // as Error with code -1.
                FakturaLog.d("GP", e.message)
                _groupsList.postValue(
                    TemplatesFragmentViewModel.GetTemplatesGroupResult.Error(
                        CustomRequestException(
                            -1
                        )
                    )
                )
            }
        }
    }
}
