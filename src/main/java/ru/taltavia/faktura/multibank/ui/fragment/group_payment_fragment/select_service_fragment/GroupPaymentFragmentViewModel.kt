/*
 * Backs the group payment screen that lists services found by address. It exposes the address and
 * found-services LiveData from interactors, tracks how many items the user has selected, and
 * derives the pay-button state and the subtitle text from that count. Chosen items are stored
 * through an interactor after their count is logged. A separate flow turns chosen templates into a
 * new template group via the repository and publishes Progress, Success or Error through one
 * LiveData. The selection count is the shared state: until updateSelectedItemCount is first
 * called, neither the button state nor the subtitle produces a value.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.FoundServiceList
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.FoundedServicesListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.FullAddressInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException

@HiltViewModel
class GroupPaymentFragmentViewModel @Inject constructor(
    private val fullAddressInteractor: FullAddressInteractor,
    private val firstServiceRequestInteractor: FirstServiceRequestInteractor,
    private val foundedServicesListInteractor: FoundedServicesListInteractor,
    private val selectedPaymentItemsListInteractor: SelectedPaymentItemsListInteractor,
    private val repository: GroupPaymentRepository,
    private val groupPaymentStateInteractor: GroupPaymentStateInteractor
) : ViewModel() {

    /**
     * Resolved through Koin's lazy inject delegate rather than the Hilt constructor, so the lookup
     * happens on first use.
     */
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)
    /**
     * Holds the latest number of selected items and stays empty until updateSelectedItemCount is
     * first called.
     */
    private val _selectedItemCountData = MutableLiveData<Int>()

    fun fullAddressData(): LiveData<String> = fullAddressInteractor.get()

    /**
     * True only for 1 to 15 selected items inclusive: 0 and 16 give false, 15 gives true. Each
     * call builds a new mapped LiveData.
     */
    fun paymentButtonEnableData(): LiveData<Boolean> =
        _selectedItemCountData.map { it in MIN_GROUP_SIZE..MAX_GROUP_SIZE }

    fun foundServicesListData() = foundedServicesListInteractor.get()

    /**
     * Uses postValue, so it may be called off the main thread. If several posts land before
     * dispatch, observers see only the latest.
     */
    fun updateSelectedItemCount(selectCount: Int) = _selectedItemCountData.postValue(selectCount)

    fun selectedItemData() = _selectedItemCountData

    fun needStartTemplatesRequest() = templatesInteractor.updateNeedStartRequest()

    /**
     * Logs the list size as countInGroup before handing the list to the interactor, so an empty
     * list logs 0 and is still stored.
     */
    fun saveSelectedPaymentItemsList(selectedPaymentItem: ArrayList<PaymentItem>) {
        val bundle = Bundle().apply {
            putInt("countInGroup", selectedPaymentItem.size)
        }
        Analytics.logEvent("gp_count_selected_services_in_group", bundle)
        selectedPaymentItemsListInteractor.update(selectedPaymentItem)
    }

    /**
     * Bridges both LiveData sources to Rx publishers bound to the view lifecycle and combines
     * their latest values. Nothing is emitted until each source has emitted at least once.
     */
    fun subtitleTextData(viewLifecycleOwner: LifecycleOwner): LiveData<String> {
        val servicesListFlowable =
            LiveDataReactiveStreams.toPublisher(foundedServicesListInteractor.get(), viewLifecycleOwner)
        val selectedItemFlowable = LiveDataReactiveStreams.toPublisher(_selectedItemCountData, viewLifecycleOwner)

        val observable = Flowable.combineLatest(
            servicesListFlowable,
            selectedItemFlowable,
            BiFunction<FoundServiceList, Int, String> { foundServiceList, i ->
                if (i != 0) {
                    // A nonzero selection count takes priority over the found total, so the
                    // subtitle switches to the selected wording as soon as anything is picked.
                    return@BiFunction getStringFromRemote(R.string.selected_few_services, i)
                }
                val servicesCount = foundServiceList.services?.size ?: 0
                val templatesCount = foundServiceList.templates?.size ?: 0
                // Null lists count as zero. For example, 3 services, null templates and nothing
                // selected give the found text with 3.
                val serviceCount = servicesCount + templatesCount
                return@BiFunction getStringFromRemote(R.string.founded_few_services, serviceCount)
            }
        )
        return LiveDataReactiveStreams.fromPublisher(observable)
    }

    /** groupTemplate*/
    fun createTemplateGroupResultData(): LiveData<CreateTemplateGroupResult> = createTemplateGroupResult
    private val createTemplateGroupResult: LiveData<CreateTemplateGroupResult>
        get() = _createTemplateGroupResult
    private val _createTemplateGroupResult = MutableLiveData<CreateTemplateGroupResult>()
    private var createJob: Job? = null

    /**
     * Cancels any running create job and posts Progress at once, then runs the request on the IO
     * dispatcher, which is why every outcome uses postValue. A null template list ends in Error
     * without any request.
     */
    fun createTemplateGroupByAddress(
        address: String,
        selectedTemplates: ArrayList<Template>?
    ) {
        createJob?.cancel()
        _createTemplateGroupResult.postValue(CreateTemplateGroupResult.Progress)
        createJob = viewModelScope.launch(Dispatchers.IO) {
            selectedTemplates?.let { templates ->
                val groupInfo = templates.toGroupInfo(address)
                // The group info built from the templates and address is sent in the body as a
                // JSON string.
                val info = Gson().toJson(groupInfo)
                // Template ids are each template's customerId as a string. The group gets the
                // default color and icon, is activated at once and has a null id.
                repository.createTemplateGroup(
                    body = SetTemplateGroupRequestBody(
                        infoString = info, color = defaultGroupColor,
                        iconName = defaultGroupIconName, templateIds = templates.map { it.customerId.toString() },
                        activateNow = true, id = null
                    )
                ).checkResponse(
                    onSuccess = {
                        it.ifSuccess {
                            _createTemplateGroupResult.postValue(
                                CreateTemplateGroupResult.Success(it)
                            )
                        }
                        it.ifError {
                            _createTemplateGroupResult.postValue(
                                CreateTemplateGroupResult.Error(it)
                            )
                        }
                    },
                    onFailure = {
                        _createTemplateGroupResult.postValue(CreateTemplateGroupResult.Error(CustomRequestException()))
                    },
                )
            } ?: kotlin.run {
                // Reached only when selectedTemplates is null; reports an Error carrying a new
                // CustomRequestException.
                _createTemplateGroupResult.postValue(CreateTemplateGroupResult.Error(CustomRequestException()))
            }
        }
    }

    /**
     * States of one create request: Progress first, then either Success with the created group or
     * Error with the exception.
     */
    sealed class CreateTemplateGroupResult{
        object Progress: CreateTemplateGroupResult()
        class Success(val templateGroupTO: TemplateGroupTO): CreateTemplateGroupResult()
        class Error(val exception: CustomRequestException): CreateTemplateGroupResult()
    }

    companion object {
        private const val defaultGroupColor = "65D19D"
        private const val defaultGroupIconName = "create"
        private const val MIN_GROUP_SIZE = 1
        private const val MAX_GROUP_SIZE = 15
    }
    /** groupTemplate end*/

    fun sendSearchingCompleteEvent() {
        Analytics.logEvent("gp_searching_by_address_complete")
    }

    fun sendTapCreateGroupEvent(templateNumber: Int) {
        Analytics.logEventWithInfo("gp_address_tap_create_group", templateNumber.toString())
    }

    fun sendTapCreateTemplateEvent() {
        Analytics.logEvent("gp_address_tap_create_template")
    }

    /**
     * Picks one of two event names depending on whether the screen was opened by deep link.
     */
    fun sendOpenScreenEvent(byDeeplink: Boolean) {
        if (byDeeplink) Analytics.logEvent("gp_open_group_payment_screen_by_dl")
        else Analytics.logEvent("gp_open_group_payment_screen")
    }

    fun sendTapSaveTemplateBtnEvent() {
        Analytics.logEvent("gp_tap_save_template")
    }

    fun sendTapBottomCreateGroupBtnEvent() {
        Analytics.logEvent("gp_tap_bottom_create_group_btn")
    }

    /**
     * Clears the first-request state and then resets the group payment state, each through its own
     * interactor.
     */
    fun setFirstRequestGroupPayment() {
        firstServiceRequestInteractor.initGroupPayClear()
        groupPaymentStateInteractor.initGroupPaymentState()
    }
}
