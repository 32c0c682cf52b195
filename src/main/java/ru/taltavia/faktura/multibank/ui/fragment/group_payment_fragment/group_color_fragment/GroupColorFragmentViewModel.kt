/*
 * Backs a screen for a template group's color: it loads the list of available colors and sends an
 * edited group to the repository, each in a viewModelScope coroutine on the IO dispatcher. Both
 * requests post progress true first. On result code 0 they post their data and then progress
 * false. Otherwise ErrorHandler.processErrors examines the raw response, and a
 * CustomRequestException it throws is posted as the error. Each request cancels its own earlier
 * job before starting again, while the two kinds share the progress and error LiveData. Reading
 * and replacing the selected group is delegated to SelectedGroupInteractor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment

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
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.EditTemplateGroupBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupAvailableValues
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

class GroupColorFragmentViewModel @Inject constructor(
    private val repository: TemplateGroupRepository,
    private val selectedGroupInteractor: SelectedGroupInteractor,
    private val groupHasBeenEditedInteractor: GroupHasBeenEditedInteractor
) : ViewModel() {

    /**
     * Kept so that a repeated call can cancel its earlier request of the same kind; edit and color
     * requests do not cancel each other.
     */
    private var editJob: Job? = null
    private var getColorsJob: Job? = null

    /**
     * Resolved through Koin instead of the constructor; the Lazy looks up the instance on the
     * first read of value in getTemplatesInteractor.
     */
    private val templatesInteractor: Lazy<ITemplatesInteractor> =
        KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    private fun getTemplatesInteractor(): ITemplatesInteractor = templatesInteractor.value

    fun needStartTemplatesRequest() {
        getTemplatesInteractor().updateNeedStartRequest()
    }

    /**
     * Written only through postValue from IO coroutines, so observers receive updates on the main
     * thread; the public properties below expose these as read-only LiveData.
     */
    private val groupMutableLiveData = MutableLiveData<TemplateGroupTO>()
    private val availableColorsMutableLiveData = MutableLiveData<List<String>>()
    private val errorMutableLiveData = MutableLiveData<Exception>()
    private val progressMutableLiveData = MutableLiveData<Boolean>()

    val groupLiveData: LiveData<TemplateGroupTO> = groupMutableLiveData
    val availableColorsLiveData: LiveData<List<String>> = availableColorsMutableLiveData
    val errorLiveData: LiveData<Exception> = errorMutableLiveData
    val progressLiveData: LiveData<Boolean> = progressMutableLiveData

    fun editTemplateGroup(group: TemplateGroupTO) {
        // Cancelling first stops an earlier edit that is still running from posting its result
        // after this newer one.
        editJob?.cancel()
        editJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                progressMutableLiveData.postValue(true)
                // edit group request
                val editTemplateGroupBody = EditTemplateGroupBody(
                    null,
                    EditTemplateGroupBody.RequestObject(group)
                )
                val editResponse =
                    repository.editTemplateGroup(editTemplateGroupBody)

                // Only result code 0 counts as success; any other code is handed to ErrorHandler
                // along with the raw response.
                if (editResponse.resultCode == 0) {
                    // success
                    groupMutableLiveData.postValue(group)
                    progressMutableLiveData.postValue(false)
                    groupHasBeenEditedInteractor.update(true)
                } else {
                    try {
                        // Only a CustomRequestException thrown here is caught locally; any other
                        // exception reaches the outer catch and is also posted as the error.
                        ErrorHandler.processErrors(editResponse.raw)
                    } catch (e: CustomRequestException) {
                        errorMutableLiveData.postValue(e)
                        progressMutableLiveData.postValue(false)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the job or clearing viewModelScope
                // is not shown as an error and still stops the coroutine.
                throw e
            } catch (e: Exception) {
                FakturaLog.d("GP", e.message)
                errorMutableLiveData.postValue(e)
                progressMutableLiveData.postValue(false)
            }
        }
    }

    fun getSelectedGroup(): TemplateGroupTO = selectedGroupInteractor.value()
    fun updateSelectedGroup(group: TemplateGroupTO) = selectedGroupInteractor.update(group)

    fun getAvailableColors() {
        getColorsJob?.cancel()
        getColorsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                progressMutableLiveData.postValue(true)
                // request
                val availableValuesRequest =
                    repository.getAvailableColors()

                if (availableValuesRequest.resultCode == 0) {
                    // success
                    val availableColors =
                        (availableValuesRequest.`object` as TemplateGroupAvailableValues).colors
                    availableColorsMutableLiveData.postValue(availableColors)
                    progressMutableLiveData.postValue(false)
                } else {
                    try {
                        ErrorHandler.processErrors(availableValuesRequest.raw)
                    } catch (e: CustomRequestException) {
                        errorMutableLiveData.postValue(e)
                        progressMutableLiveData.postValue(false)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown for the same reason as in editTemplateGroup: a superseded or cleared
                // color request must end quietly.
                throw e
            } catch (e: Exception) {
                FakturaLog.d("GP", e.message)
                errorMutableLiveData.postValue(e)
                progressMutableLiveData.postValue(false)
            }
        }
    }
}
