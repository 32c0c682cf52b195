/*
 * Loads data for the SBP subscription error screen and hands it to observers through two LiveData
 * streams. getSubscription cancels any earlier request and posts Progress. It then builds a
 * request map, calls the repository on the IO dispatcher and posts Success or Error. getPayProduct
 * follows the shared product-info flow and reposts the accounts and cards matching one product id
 * whenever that flow emits. Both paths use postValue, so they can be called from any thread.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.AccountsListsHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.exception.CustomRequestException

class SubscriptionErrorViewModel @Inject constructor(val repository: SbpRepository) : ViewModel() {
    val gson = Gson()
    /**
     * The job is cancelled at the start of each getSubscription call, so an older request is
     * superseded by the newest one.
     */
    private var subscriptionJob: Job? = null
    private val productInfoInteractor: IProductInfoInteractor by KoinJavaComponent.inject(IProductInfoInteractor::class.java)

    val subscriptionLiveData: LiveData<SubscriptionResult>
        get() = subscriptionMutableLiveData
    /**
     * The getter above reads this field only when called, so declaring it after the public
     * property is fine.
     */
    private val subscriptionMutableLiveData = MutableLiveData<SubscriptionResult>()

    val payProducts: LiveData<PayProductsList>
        get() = _payProducts

    private val _payProducts = MutableLiveData<PayProductsList>()
    fun getPayProduct(productId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The collect keeps this coroutine alive while the flow emits, so every new
            // product-info value refilters and reposts; a null productId posts nothing at all.
            productInfoInteractor.stateFlow.collect { productInfo ->
                productId?.let {
                    val accountId = AccountsListsHelper.getAccountIdFromProductId(it)
                    val filteredAccounts =
                        AccountsListsHelper.filterAccountsById(productInfo?.accounts, accountId)
                    if (filteredAccounts.isNotEmpty()) {
                        val payProductsList = AccountsListsHelper.getAccountsAndCards(filteredAccounts)
                        _payProducts.postValue(payProductsList)
                    } else {
                        // With no matching account, null is posted so observers can drop products
                        // shown earlier.
                        _payProducts.postValue(null)
                    }
                }
            }
        }
    }

    fun getSubscription(id: String) {
        subscriptionJob?.cancel()
        subscriptionMutableLiveData.postValue(SubscriptionResult.Progress)
        subscriptionJob = viewModelScope.launch(Dispatchers.IO) {
            // Starts from the common request parameters, then adds bank, application code and
            // subscription id; the same keys would be overwritten.
            val hashMap = ApiProvider.generateCommonInfo()
            hashMap["bankId"] = BanksHelper.getSelectedBankId().toString()
            hashMap["applicationCode"] = FakturaApp.applicationCode
            hashMap["subscriptionId"] = id
            val apiResponse = repository.getSubscription(hashMap)
            // Success needs both resultCode 0 and a body. Only the first subscription in the list
            // is used, and an empty list posts Success with null.
            if (apiResponse.resultCode == 0 && apiResponse.`object` != null) {
                val subscription = apiResponse.`object`.subscriptionList?.firstOrNull()
                subscriptionMutableLiveData.postValue(SubscriptionResult.Success(subscription))
            } else {
                try {
                    // Only a thrown CustomRequestException reaches observers; if processErrors
                    // returns normally, nothing is posted and the last value stays Progress.
                    ErrorHandler.processErrors(apiResponse.raw)
                } catch (e: CustomRequestException) {
                    subscriptionMutableLiveData.postValue(SubscriptionResult.Error(e))
                }
            }
        }
    }

    sealed class SubscriptionResult {
        object Progress : SubscriptionResult()
        /**
         * The subscription may be null when the list is missing or empty.
         */
        class Success(val sbpSubscription: SbpSubscription?) : SubscriptionResult()
        class Error(val exception: CustomRequestException) : SubscriptionResult()
    }
}
