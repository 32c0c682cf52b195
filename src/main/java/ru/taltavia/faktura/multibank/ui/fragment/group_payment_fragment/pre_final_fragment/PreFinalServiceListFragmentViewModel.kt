/*
 * Sends one request that confirms or cancels all current orders of the selected group for the
 * selected bank. confirm takes the order list on the main thread, publishes Progress and runs the
 * request on the IO dispatcher. A zero result code finishes the group-payment state, empties the
 * stored order list and publishes Success. Any other outcome is meant to end as Error.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.storage.group_payment.DataOrderListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.ConfirmGroupPaymentRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DataOrder
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.ListOrderForSend
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

/**
 * The last step of a group payment: the orders the forms created, confirmed together with one
 * code (or cancelled together).
 */
@HiltViewModel
class PreFinalServiceListFragmentViewModel @Inject constructor(
    private val repository: PreFinalServiceListRepository,
    private val preFinalSelectedGroupInteractor: PreFinalSelectedGroupInteractor,
    private val dataOrderListInteractor: DataOrderListInteractor,
    private val groupPaymentStateInteractor: GroupPaymentStateInteractor
) : ViewModel() {

    val orders: LiveData<ArrayList<DataOrder>> = dataOrderListInteractor.get()

    private val _result = MutableLiveData<ConfirmResult>()
    val result: LiveData<ConfirmResult> = _result

    /** Confirms (or, with [cancel], cancels) every order; code is the one-time code, if asked. */
    fun confirm(code: String? = null, cancel: Boolean = false) {
        // The list is read on the main thread before the coroutine starts. A null value becomes an
        // empty list, which is still sent.
        val orders = orders.value.orEmpty()
        // setValue runs synchronously on the main thread, so the fragment disables Confirm before
        // the request starts. Later updates use postValue because they run on the IO dispatcher.
        _result.value = ConfirmResult.Progress
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val body = ConfirmGroupPaymentRequestBody(
                    code = code,
                    requestObject = ConfirmGroupPaymentRequestBody.RequestObject(
                        groupId = preFinalSelectedGroupInteractor.value()?.id?.toString(),
                        bankId = BanksHelper.getSelectedBankId().toString(),
                        listOrders = ArrayList(orders.map { ListOrderForSend(it.orderId) }),
                        cancel = cancel
                    )
                )
                val response = repository.confirmGroupPayment(body)
                // Zero means the request was accepted. Any other code goes to
                // ErrorHandler.processErrors, and a CustomRequestException thrown there becomes
                // the Error result.
                if (response.resultCode == 0) {
                    groupPaymentStateInteractor.finishGroupPaymentState()
                    // The stored order list is replaced with an empty one once the request
                    // succeeds.
                    dataOrderListInteractor.update(arrayListOf())
                    _result.postValue(ConfirmResult.Success(cancel))
                } else {
                    try {
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        _result.postValue(ConfirmResult.Error(e))
                    }
                }
            } catch (e: Exception) {
                // Any other exception, whether from building the body, the network call or the
                // state updates, becomes an Error with code -1.
                _result.postValue(ConfirmResult.Error(CustomRequestException(-1)))
            }
        }
    }

    /**
     * Progress is a single object. Success records whether the call was a cancellation so the
     * fragment can pick its message, and Error carries the exception for its code and text.
     */
    sealed class ConfirmResult {
        object Progress : ConfirmResult()
        class Success(val cancelled: Boolean) : ConfirmResult()
        class Error(val exception: CustomRequestException) : ConfirmResult()
    }
}
