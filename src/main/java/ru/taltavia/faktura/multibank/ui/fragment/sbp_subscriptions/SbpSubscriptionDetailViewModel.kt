/*
 * Runs the subscription detail actions on Dispatchers.IO in viewModelScope, so they are cancelled
 * with the view model, and reports each result to the screen through postValue on a LiveData.
 * Saving and switching off build the same request parameters in commonParams. They accept a
 * response only when its result code is 0 and it carries an object. Any other response goes to
 * ErrorHandler.processErrors and posts nothing unless that call throws. Failures of both save and
 * switch-off end up on disableLiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.AccountsListsHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.exception.CustomRequestException

/** One SBP subscription: change the account it debits, or switch it off. */
@HiltViewModel
class SbpSubscriptionDetailViewModel @Inject constructor(
    private val repository: SbpRepository
) : ViewModel() {

    private val _saveLiveData = MutableLiveData<SubscriptionInfo>()
    val saveLiveData: LiveData<SubscriptionInfo> = _saveLiveData

    /**
     * Also receives save failures, because saveSubscriptionChanges posts its caught exceptions
     * here as DisableResult.Error.
     */
    private val _disableLiveData = MutableLiveData<DisableResult>()
    val disableLiveData: LiveData<DisableResult> = _disableLiveData

    private val _financeLiveData = MutableLiveData<PayProductsList?>()
    val financeLiveData: LiveData<PayProductsList?> = _financeLiveData

    /**
     * A null subscription id or application code is sent as an empty string rather than left out.
     */
    private fun commonParams(subscriptionId: Long?) = ApiProvider.generateCommonInfo().apply {
        put("bankId", BanksHelper.getSelectedBankId().toString())
        put("applicationCode", FakturaApp.applicationCode.orEmpty())
        put("subscriptionId", subscriptionId?.toString().orEmpty())
    }

    fun saveSubscriptionChanges(subscription: SbpSubscription, productId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The chosen account goes in as product on top of the shared parameters.
                val params = commonParams(subscription.subscriptionId).apply { put("product", productId) }
                val response = repository.saveSubscriptionChanges(params)
                if (response.resultCode == 0 && response.`object` != null) {
                    _saveLiveData.postValue(response.`object`)
                } else {
                    ErrorHandler.processErrors(response.raw)
                }
            } catch (e: Exception) {
                // Observers of saveLiveData never see a failure; it arrives here as
                // DisableResult.Error.
                _disableLiveData.postValue(DisableResult.Error(e))
            }
        }
    }

    fun disableSubscription(subscriptionId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.disableSubscription(commonParams(subscriptionId))
                if (response.resultCode == 0 && response.`object` != null) {
                    _disableLiveData.postValue(DisableResult.Success(response.`object`))
                } else {
                    ErrorHandler.processErrors(response.raw)
                }
            } catch (e: Exception) {
                _disableLiveData.postValue(DisableResult.Error(e))
            }
        }
    }

    /** The accounts that may pay the subscription; null when they could not be loaded. */
    fun getFinance() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = ApiProvider.generateCommonInfo().apply {
                    put("bankId", BanksHelper.getSelectedBankId().toString())
                    put("type", ProductsInfo.TypeMode.ACCOUNTS.name)
                }
                val response = repository.getFinances(params)
                // ProductsInfo.parse reads what ErrorHandler.processErrors returns for the raw
                // response, for the selected bank in ACCOUNTS mode.
                val products = ProductsInfo.parse(
                    ErrorHandler.processErrors(response.raw),
                    BanksHelper.getSelectedBankId(),
                    ProductsInfo.TypeMode.ACCOUNTS
                )
                // A null accounts list becomes an empty one before it is copied into the ArrayList
                // passed on.
                _financeLiveData.postValue(AccountsListsHelper.getAccountsAndCards(ArrayList(products.accounts.orEmpty())))
            } catch (e: Exception) {
                // Any failure in the request, the parsing or the account grouping posts null.
                _financeLiveData.postValue(null)
            }
        }
    }

    /**
     * Success carries the info the server returned; Error carries the caught exception as is.
     */
    sealed class DisableResult {
        class Success(val subscriptionInfo: SubscriptionInfo) : DisableResult()
        class Error(val exception: Exception) : DisableResult()
    }
}
