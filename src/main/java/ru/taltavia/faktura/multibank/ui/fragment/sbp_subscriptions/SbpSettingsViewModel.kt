/*
 * Fetches the SBP default-bank settings form and the selected bank's account list in the
 * background, then hands the results to the UI through LiveData. Each request uses the common
 * request info plus the selected bank id, runs on the IO dispatcher inside viewModelScope, and
 * posts its result with postValue. Both fetches report progress through the same status LiveData,
 * so an observer cannot tell which request a status belongs to.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class SbpSettingsViewModel @Inject constructor(
    private val repository: SbpRepository
) : ViewModel() {

    val gson = Gson()

    private val settingsFormMutableLiveData = MutableLiveData<FpsSetDefBankFormResponse>()
    val settingsFormLiveData: LiveData<FpsSetDefBankFormResponse> get() = settingsFormMutableLiveData

    private val financeFormMutableLiveData = MutableLiveData<Bundle>()
    val financeLiveData: LiveData<Bundle> get() = financeFormMutableLiveData

    private val statusMutableLiveData = MutableLiveData<LoadState>()
    val statusLiveData: LiveData<LoadState> get() = statusMutableLiveData

    private var settingsJob: Job? = null
    private var financesJob: Job? = null

    fun getSettingsForm() {
        // Cancelling the previous job means a repeated call restarts the request, so an older
        // response cannot post after a newer one.
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because this code runs on an IO thread, not the main
            // thread.
            statusMutableLiveData.postValue(LoadState.Progress())
            val params = ApiProvider.generateCommonInfo().apply {
                put("bankId", BanksHelper.getSelectedBankId().toString())
            }
            val raw = repository.fpsSettingsFormRequest(params)
            // A resultCode of 0 counts as success, and the response's object becomes the form.
            if (raw.resultCode == 0) {
                statusMutableLiveData.postValue(LoadState.Success())
                settingsFormMutableLiveData.postValue(raw.`object`)
            } else {
                try {
                    // processErrors is used to raise the server error carried in the raw response;
                    // the catch then handles that failure.
                    ErrorHandler.processErrors(raw.raw)
                } catch (e: Throwable) {
                    Analytics.logEventWithInfo("fpsSetDefBankForm_return_invalid_info", e.message)
                    // On failure the status is still posted as Success, with a null form, so
                    // observers leave the progress state and can show an empty screen.
                    statusMutableLiveData.postValue(LoadState.Success())
                    settingsFormMutableLiveData.postValue(null)
                }
            }
        }
    }

    fun getFinances() {
        financesJob?.cancel()
        financesJob = viewModelScope.launch(Dispatchers.IO) {
            statusMutableLiveData.postValue(LoadState.Progress())
            val params = ApiProvider.generateCommonInfo().apply {
                put("bankId", BanksHelper.getSelectedBankId().toString())
                put("type", ProductsInfo.TypeMode.ACCOUNTS.name)
            }
            val raw = repository.getFinances(params)
            // The bundle is created before the branch so the failure path can post it empty, with
            // no product or bank id extras.
            val bundle = Bundle()
            if (raw.resultCode == 0) {
                // The raw response goes through processErrors and is then parsed as accounts for
                // the selected bank; canCacheAccounts is set on the parsed result.
                val products = ProductsInfo.parse(
                    ErrorHandler.processErrors(raw.raw),
                    BanksHelper.getSelectedBankId(),
                    ProductsInfo.TypeMode.ACCOUNTS
                ).apply { canCacheAccounts = true }
                // The receiver must read these two keys: the parsed products under the extra key
                // and the bank id as a Long.
                bundle.putParcelable("com.ftc.faktura.extra.productResponse", products)
                bundle.putLong("bankId", BanksHelper.getSelectedBankId())

                financeFormMutableLiveData.postValue(bundle)
            } else {
                try {
                    ErrorHandler.processErrors(raw.raw)
                } catch (e: Throwable) {
                    Analytics.logEventWithInfo("fpsSetDefBankForm_return_invalid_info", e.message)
                    financeFormMutableLiveData.postValue(bundle)
                }
            }
        }
    }

    sealed class LoadState {
        class Progress : LoadState()
        class Success : LoadState()
        class Error : LoadState()
    }
}
