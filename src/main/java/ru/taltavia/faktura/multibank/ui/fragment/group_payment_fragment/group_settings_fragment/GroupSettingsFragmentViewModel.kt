/*
 * Backs the group settings screen: it reads the shared selected template group and sends edit and
 * delete requests for it through the repository on the IO dispatcher. Progress, success and errors
 * reach the screen through LiveData, posted from the background coroutine. Edit and delete share
 * one job slot, so starting either cancels whichever request is still running. A non-zero result
 * code goes to ErrorHandler.processErrors; a CustomRequestException it throws is posted as the
 * error, and any other exception is logged and posted the same way.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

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
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.EditTemplateGroupBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.GroupDeleteType
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

class GroupSettingsFragmentViewModel @Inject constructor(
    private val selectedGroupInteractor: SelectedGroupInteractor,
    private val groupHasBeenEditedInteractor: GroupHasBeenEditedInteractor,
    private val repository: TemplateGroupRepository,
    private val deleteGroupInteractor: DeleteGroupInteractor,
    ) : ViewModel() {

    /**
     * Resolved lazily from Koin rather than through the injected constructor, so the lookup
     * happens on first use in needStartTemplatesRequest.
     */
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    /**
     * Shared by editTemplateGroup and deleteTemplateGroup, so at most one of the two requests runs
     * at a time.
     */
    private var editJob: Job? = null

    private val groupMutableLiveData = MutableLiveData<TemplateGroupTO?>()
    private val deleteResultMutableLiveData = MutableLiveData<Boolean>()
    private val errorMutableLiveData = MutableLiveData<Exception?>()
    private val progressMutableLiveData = MutableLiveData<Boolean>()

    val groupLiveData: LiveData<TemplateGroupTO?> = groupMutableLiveData
    val deleteResultLiveData: LiveData<Boolean> = deleteResultMutableLiveData
    val errorLiveData: LiveData<Exception?> = errorMutableLiveData
    val progressLiveData: LiveData<Boolean> = progressMutableLiveData
    /**
     * Taken directly from deleteGroupInteractor; alreadyDeleted clears it back to null.
     */
    val deleteGroupLiveData: LiveData<GroupDeleteType?> = deleteGroupInteractor.get()

    fun needStartTemplatesRequest() {
        templatesInteractor.updateNeedStartRequest()
    }

    fun alreadyDeleted() {
        deleteGroupInteractor.update(null)
    }

    /**
     * Reads the interactor's current value, not groupLiveData, so it can be called before any edit
     * has succeeded.
     */
    fun getSelectedGroup(): TemplateGroupTO? {
        return selectedGroupInteractor.value()
    }

    fun editTemplateGroup(group: TemplateGroupTO) {

        // Cancels a pending edit or delete so a late result from it cannot overwrite this one.
        editJob?.cancel()
        editJob = viewModelScope.launch(Dispatchers.IO) {

            try {
                // postValue is required because the block runs on an IO thread, where setValue is
                // not allowed.
                progressMutableLiveData.postValue(true)
                val body = EditTemplateGroupBody(
                    null,
                    EditTemplateGroupBody.RequestObject(group)
                )
                val response = repository.editTemplateGroup(body)
                // A result code of 0 is the only success case; every other code goes to the error
                // branch.
                if (response.resultCode == 0) {
                    groupMutableLiveData.postValue(group)
                    // Updating the shared interactor makes later getSelectedGroup calls and
                    // deletes use the edited group.
                    selectedGroupInteractor.update(group)
                    progressMutableLiveData.postValue(false)
                    groupHasBeenEditedInteractor.update(true)
                } else {
                    try {
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        errorMutableLiveData.postValue(e)
                        progressMutableLiveData.postValue(false)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The message may be null; the exception itself is still posted below.
                FakturaLog.d("GP", e.message)
                errorMutableLiveData.postValue(e)
                progressMutableLiveData.postValue(false)
            }
        }
    }

    fun deleteTemplateGroup(groupDeleteType: GroupDeleteType) {

        editJob?.cancel()
        editJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                progressMutableLiveData.postValue(true)
                // Starts from the common request parameters, then adds the group-specific keys.
                val params = ApiProvider.generateCommonInfo()

                // If there is no selected group or its id is null, the request is sent without
                // groupId.
                selectedGroupInteractor.value()?.id?.let {
                    params["groupId"] = it.toString()
                }
                // For example, DELETE_GROUP_AND_TEMPLATES sends "true"; every other delete type
                // sends "false".
                params["deleteTemplates"] = when (groupDeleteType) {
                    GroupDeleteType.DELETE_GROUP_AND_TEMPLATES -> "true"
                    else -> "false"
                }

                val response = repository.deleteTemplateGroup(params)
                if (response.resultCode == 0) {
                    // This LiveData is only ever set to true; failures go through errorLiveData.
                    deleteResultMutableLiveData.postValue(true)
                    progressMutableLiveData.postValue(false)
                } else {
                    try {
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        errorMutableLiveData.postValue(e)
                        progressMutableLiveData.postValue(false)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FakturaLog.d("GP", e.message)
                errorMutableLiveData.postValue(e)
                progressMutableLiveData.postValue(false)
            }
        }
    }

}
