/*
 * Backs a screen that shows one template group: it narrows templates to the selected group, adds
 * templates built from found subscriber accounts and then rebuilds the group, fetches services for
 * the group address, and reloads the group list. Shared state lives in injected interactors
 * (selected group, edited flag, group list and its services flag), while results reach the UI
 * through LiveData. Each background operation cancels its previous job before launching on
 * viewModelScope and reports only through postValue. The three request methods treat resultCode 0
 * as success and hand any other code to ErrorHandler.processErrors. The analytics helpers send
 * events with Bundle parameters.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.AddTemplatesByAbonentsBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateByAbonent
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplatesList
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.ServicesAndTemplates
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

class TemplateGroupViewViewModel @Inject constructor(
    private val templatesOfSelectedGroupInteractor: TemplatesOfSelectedGroupInteractor,
    private val selectedGroupInteractor: SelectedGroupInteractor,
    private val groupHasBeenEditedInteractor: GroupHasBeenEditedInteractor,
    private val repository: TemplateGroupRepository,
    private val templateGroupsListInteractor: TemplateGroupsListInteractor,

    ) : ViewModel() {

    /**
     * Resolved through Koin on first access instead of through the constructor, so a missing
     * binding fails only when templates is first read.
     */
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    /**
     * Holds only the selected group's templates; addTemplatesByAbonents reads it back as the base
     * list for the rebuilt group.
     */
    private val _templatesList: MutableLiveData<List<Template>> = MutableLiveData()
    val templatesList: LiveData<List<Template>> = _templatesList

    /**
     * Posted true only after getTemplateGroups has replaced the selected group with its fresh
     * copy.
     */
    private val _updateUi: MutableLiveData<Boolean> = MutableLiveData()
    val updateUi: LiveData<Boolean> = _updateUi

    /**
     * Fed by addTemplatesByAbonents and getTemplateGroups; getServicesByGroupAddress reports its
     * failures through templatesAndServiceResult instead.
     */
    private val _error: MutableLiveData<Exception> = MutableLiveData()
    val error: LiveData<Exception> = _error

    /**
     * Raised by addTemplatesByAbonents and getServicesByGroupAddress; getTemplateGroups never
     * changes it.
     */
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress

    private val _templatesAndServiceResult = MutableLiveData<TemplateAndServiceResult>()
    val templatesAndServiceResult: LiveData<TemplateAndServiceResult> = _templatesAndServiceResult


    /**
     * Computed on every read, so each access asks the interactor again rather than caching one
     * LiveData here.
     */
    val templates: LiveData<ArrayList<Template>>
        get() {
            return templatesInteractor.get()
        }


    /**
     * A null groupId does nothing; otherwise, for templates with groupIds 5, 7, 5 and groupId 5,
     * two templates are kept, the event logs size 2, and both the LiveData and the interactor get
     * that pair.
     */
    fun updateTemplates(groupId: Long?, newTemplates: ArrayList<Template>) {
        groupId?.let { gId ->
            val templates: List<Template> = newTemplates.filter { it.groupId == gId }
            sendCountTemplatesInGroupEvent(gId, templates.size)
            _templatesList.postValue(templates)
            templatesOfSelectedGroupInteractor.update(ArrayList(templates))
        }
    }

    fun groupHasBeenEdited(): LiveData<Boolean> {
        return groupHasBeenEditedInteractor.get()
    }

    fun groupHasBeenEditedUpdate(alreadyUpdated: Boolean) {
        // Stores the inverse of the argument: passing true stores false, and passing false stores
        // true.
        return groupHasBeenEditedInteractor.update(!alreadyUpdated)
    }

    fun getSelectedGroup(): LiveData<TemplateGroupTO> {
        return selectedGroupInteractor.get()
    }

    private var serviceJob: Job? = null
    private var addTemplatesJob: Job? = null

    fun addTemplatesByAbonents(serviceList: List<FoundService>) {
        // Cancels any earlier add request so only the latest service list is processed.
        addTemplatesJob?.cancel()
        addTemplatesJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                _progress.postValue(true)
                val request = AddTemplatesByAbonentsBody(
                    requestObject = AddTemplatesByAbonentsBody.RequestObject(serviceList.map {
                        TemplateByAbonent(
                            accNumber = it.accNumber,
                            serviceId = it.serviceId,
                            instanceId = it.instanceId,
                            defaultTemplateName = it.defaultTemplateName
                        )
                    }, addGroup = true)
                )
                val response = repository.addTemplatesByAbonents(request)
                when (response.resultCode) {
                    0 -> {
                        // A response object of another type throws ClassCastException, which the
                        // generic catch turns into error code -1.
                        val templates = response.`object` as TemplatesList
                        // Current group templates followed by the newly created ones
                        val listWithNewTemplates = ArrayList<Template>(
                            mutableListOf(
                                _templatesList.value ?: emptyList(),
                                templates.templates
                            ).flatten()
                        )
                        // With 3 templates already in the group and 2 returned, the group is
                        // recreated from all 5. The base list is LiveData.value read off the main
                        // thread, so it holds only values already delivered there.
                        createTemplateGroup(selectedTemplates = listWithNewTemplates)
                    }
                    else -> {
                        try {
                            // Only CustomRequestException thrown here becomes the error value; any
                            // other exception falls to the outer catch.
                            ErrorHandler.processErrors(response.raw)
                        } catch (e: CustomRequestException) {
                            _error.postValue(e)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel() from a newer call ends the coroutine quietly instead
                // of being posted as an error.
                throw e
            } catch (e: Exception) {
                FakturaLog.d("GP", e.message)
                _error.postValue(CustomRequestException(-1))
            } finally {
                // Runs on success, failure and cancellation alike, so the spinner is always
                // cleared for this job.
                _progress.postValue(false)
            }
        }
    }


    private var createJob: Job? = null

    /**
     * code is always left null by the single caller. With no selected group nothing is launched,
     * although any earlier create job has already been cancelled.
     */
    private fun createTemplateGroup(code: String? = null, selectedTemplates: List<Template>) {
        createJob?.cancel()
        val selectedLiveGroup = selectedGroupInteractor.value()
        selectedLiveGroup?.let {
            createJob = viewModelScope.launch(Dispatchers.IO) {
                // The coroutine's own scope is handed to the repository, so cancelling createJob
                // also cancels work started in that scope.
                repository.createTemplateGroupCoroutine(
                    selectedTemplates = selectedTemplates,
                    selectedLiveGroup = selectedLiveGroup,
                    code = code,
                    coroutineScope = this
                )
            }

        }
    }

    // Returns true if the request for the group address services was started
    fun getServicesByGroupAddress(): Boolean {
        // Returns false without any request when the group list says services are not required for
        // groups.
        if (!templateGroupsListInteractor.valueReqServicesForGroup()) return false
        val selectedTo = selectedGroupInteractor.value()
        // A missing selected group or a null groupAddress also returns false, through the run
        // blocks that return from the whole function.
        selectedTo?.let {
            selectedTo.groupAddress?.let { gAddress ->
                serviceJob?.cancel()
                serviceJob = viewModelScope.launch (Dispatchers.IO){
                    try {
                        _progress.postValue(true)
                        val request = ApiProvider.generateCommonInfo().apply {
                            // The selected group is read again when the coroutine runs, so the id
                            // may differ from selectedTo.
                            selectedGroupInteractor.value()?.id?.let { put("groupPayId", it.toString()) }
                            put("groupAddress", gAddress)
                            // The bank is read when the request is built, not when the method was
                            // called.
                            put("bankId", BanksHelper.getSelectedBankId().toString())
                        }
                        val response = repository.getServicesByGroupAddress(request)
                        when (response.resultCode) {
                            0 -> {
                                val templates = response.`object` as ServicesAndTemplates
                                // Success and failure of this request both go to
                                // templatesAndServiceResult, leaving the shared error LiveData
                                // untouched.
                                _templatesAndServiceResult.postValue(TemplateAndServiceResult.Success(templates))
                            }
                            else -> {
                                try {
                                    ErrorHandler.processErrors(response.raw)
                                } catch (e: CustomRequestException) {
                                    _templatesAndServiceResult.postValue(TemplateAndServiceResult.Error(e))
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        FakturaLog.d("GP", e.message)
                        // Unexpected failures, including a wrong response type, are reduced to
                        // code -1.
                        _templatesAndServiceResult.postValue(TemplateAndServiceResult.Error(CustomRequestException(-1)))
                    } finally {
                        _progress.postValue(false)
                    }
                }
            } ?: run {
                return false
            }
        } ?: run { return false }

        // True means only that the request was launched, not that it succeeded.
        return true
    }

    private var getGroupJob: Job? = null

    fun getTemplateGroups() {
        getGroupJob?.cancel()
        getGroupJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = ApiProvider.generateCommonInfo().apply {
                    // Requests groups of every type so that the selected group can be found among
                    // them.
                    put("type", "ALL")
                    put("bankId", BanksHelper.getSelectedBankId().toString())
                }
                val response = repository.getTemplateGroups(request)

                when (response.resultCode) {
                    0 -> {
                        val templateGroups = response.`object` as TemplateGroupsObj
                        // Replaces the selected group with its fresh copy by id. first() throws
                        // when no group matches, including when none is selected, and that
                        // exception is posted to error.
                        selectedGroupInteractor.update(templateGroups.groups.filter { it.id == selectedGroupInteractor.value()?.id }.first())
                        // Posted after the selected group is updated, so observers reacting to it
                        // read the new group.
                        _updateUi.postValue(true)
                        templateGroupsListInteractor.update(templateGroups.groups)
                        // This flag is what getServicesByGroupAddress checks before sending its
                        // request.
                        templateGroupsListInteractor.updateReqServicesForGroup(templateGroups.reqServicesForGroup)
                    }
                    else -> {
                        try {
                            ErrorHandler.processErrors(response.raw)
                        } catch (e: CustomRequestException) {
                            _error.postValue(e)
                        }

                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FakturaLog.d("GP", e.message)
                // Unlike the other methods, the original exception is posted instead of a code -1
                // wrapper.
                _error.postValue(e)
            }

        }
    }

    /**
     * Called from updateTemplates on every filtering pass, so one screen visit can log this event
     * several times.
     */
    private fun sendCountTemplatesInGroupEvent(groupId: Long, size: Int) {
        val params = Bundle()
        params.putLong("groupId", groupId)
        params.putInt("size", size)
        Analytics.logEvent("gp_group_size", params)
    }

    fun sendOpenGroupEvent(groupId: Long) {
        val params = Bundle().apply {
            putLong("groupId", groupId)
        }
        Analytics.logEvent("gp_template_view_group_open", params)
    }

    /**
     * Outcome of the services-by-address request; Error always carries a CustomRequestException,
     * either from ErrorHandler or built with code -1.
     */
    sealed class TemplateAndServiceResult {
        object Progress : TemplateAndServiceResult()
        class Success(val servicesAndTemplates: ServicesAndTemplates) : TemplateAndServiceResult()
        class Error(val exception: CustomRequestException) : TemplateAndServiceResult()
    }
}
