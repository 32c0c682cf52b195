/*
 * Drives the screen for choosing the bank used for FPS transfers: it loads the settings form, sets
 * the default bank and deletes it, publishing progress and results through LiveData. Each request
 * runs on the IO dispatcher in viewModelScope and cancels any earlier job of its own kind. It
 * builds its parameters from ApiProvider common info plus the selected bank id. The form loaded by
 * getSettingsForm is stored in a Koin-provided interactor, and setDefBank and deleteDefBank read
 * the phone number from that stored form. A request's outcome is chosen by resultCode, where 0
 * counts as success.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.BackpressureStrategy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.CompletedOperation
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSetDefBankFormResponseInteractor
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpRepository
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException

class FpsInstallBankFragmentViewModel @Inject constructor(private val repository: SbpRepository) :
    ViewModel() {

    /**
     * Error wraps the exception to show. Success carries an optional Bundle, which these requests
     * fill with a "title" string.
     */
    sealed class InstallBankResponse {
        class Error(val error: CustomRequestException) : InstallBankResponse()
        class Success(val bundle: Bundle? = null) : InstallBankResponse()
    }

    /**
     * There is one job per request kind, so a repeated call replaces only its own kind. Requests
     * of different kinds can overlap, and they share _progress.
     */
    private var settingsJob: Job? = null
    private var setDefBankJob: Job? = null
    private var deleteDefBankJob: Job? = null

    /**
     * This is written with postValue because updates come from the IO thread. It is set to true
     * when a request starts and false when it ends.
     */
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = _progress

    private val _deleteDefBankLiveData = MutableLiveData<InstallBankResponse>()
    val deleteDefBankLiveData: LiveData<InstallBankResponse>
        get() = _deleteDefBankLiveData

    private val _setDefBankLiveData = MutableLiveData<InstallBankResponse>()
    val setDefBankLiveData: LiveData<InstallBankResponse>
        get() = _setDefBankLiveData

    /**
     * This is resolved lazily from Koin rather than through the constructor. It is the shared
     * holder of the loaded form, read both by fpsSetDefBankFormResponse and when building
     * set/delete parameters.
     */
    private val fpsSetDefBankFormResponseInteractor: IFpsSetDefBankFormResponseInteractor
            by KoinJavaComponent.inject(IFpsSetDefBankFormResponseInteractor::class.java)
    val fpsSetDefBankFormResponse: LiveData<FpsSetDefBankFormResponse>
        get() = fpsSetDefBankFormResponseInteractor.get()

    private val fpsAccountListInteractor: IFpsAccountListInteractor
            by KoinJavaComponent.inject(IFpsAccountListInteractor::class.java)
    /**
     * Each call builds a new LiveData that maps the account list to whether it is empty. LATEST
     * keeps only the newest list if the observer falls behind.
     */
    fun isFpsAccountListEmpty(): LiveData<Boolean> = LiveDataReactiveStreams.fromPublisher(
        fpsAccountListInteractor.get()
            .map { it.isEmpty() }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * verificationCode is added to the request only when code is non-null. With no argument, only
     * bankId, common info and, if known, the phone number are sent.
     */
    fun deleteDefBank(code: String? = null) {
        deleteDefBankJob?.cancel()
        deleteDefBankJob = viewModelScope.launch(Dispatchers.IO) {
            _progress.postValue(true)
            val params = ApiProvider.generateCommonInfo().apply {
                put("bankId", "${BanksHelper.getSelectedBankId()}")
                // The phone number is read from the form's current value. It is omitted when no
                // form has been loaded yet or the form has no number.
                fpsSetDefBankFormResponseInteractor.get().value?.phoneNumber?.let {
                    put("phoneNumber", it)
                }
                code?.let { put("verificationCode", it) }
            }
            val response = repository.fpsDeleteDefBank(params)
            when (response.resultCode) {
                0 -> {
                    // Success is posted only after processErrors returns normally on this branch.
                    ErrorHandler.processErrors(response.raw)
                    _deleteDefBankLiveData.postValue(
                        InstallBankResponse.Success(
                            Bundle().apply {
                                putString(
                                    "title",
                                    getStringFromRemote(R.string.bank_for_fps_transfers_removed)
                                )
                            }
                        )
                    )
                    _progress.postValue(false)
                }
                else -> try {
                    ErrorHandler.processErrors(response.raw)
                } catch (e: CustomRequestException) {
                    _deleteDefBankLiveData.postValue(InstallBankResponse.Error(e))
                    _progress.postValue(false)
                } catch (e: Throwable) {
                    Analytics.logEventWithInfo("deleteDefBank_error_response", e.message)
                    _deleteDefBankLiveData.postValue(
                        InstallBankResponse.Error(
                            CustomRequestException(
                                -101,
                                getStringFromRemote(R.string.something_went_wrong)
                            )
                        )
                    )
                    _progress.postValue(false)
                }
            }
        }
    }

    /**
     * This mirrors deleteDefBank step for step, but calls fpsSetDefBank, posts to
     * _setDefBankLiveData and uses a different success title.
     */
    fun setDefBank(code: String? = null) {
        setDefBankJob?.cancel()
        setDefBankJob = viewModelScope.launch(Dispatchers.IO) {
            _progress.postValue(true)
            val params = ApiProvider.generateCommonInfo().apply {
                put("bankId", "${BanksHelper.getSelectedBankId()}")
                fpsSetDefBankFormResponseInteractor.get().value?.phoneNumber?.let {
                    put("phoneNumber", it)
                }
                code?.let { put("verificationCode", it) }
            }
            val response = repository.fpsSetDefBank(params)
            when (response.resultCode) {
                0 -> {
                    ErrorHandler.processErrors(response.raw)
                    _setDefBankLiveData.postValue(
                        InstallBankResponse.Success(
                            Bundle().apply {
                                putString(
                                    "title",
                                    getStringFromRemote(R.string.bank_for_fps_transfers_has_been_established)
                                )
                            }
                        )
                    )
                    _progress.postValue(false)
                }
                else -> try {
                    ErrorHandler.processErrors(response.raw)
                } catch (e: CustomRequestException) {
                    _setDefBankLiveData.postValue(InstallBankResponse.Error(e))
                    _progress.postValue(false)
                } catch (e: Throwable) {
                    // The analytics event name differs from deleteDefBank's, which tells the two
                    // failures apart in logs.
                    Analytics.logEventWithInfo("setDefBank_error_response", e.message)
                    _setDefBankLiveData.postValue(
                        InstallBankResponse.Error(
                            CustomRequestException(
                                -101,
                                getStringFromRemote(R.string.something_went_wrong)
                            )
                        )
                    )
                    _progress.postValue(false)
                }
            }
        }
    }

    /**
     * Only bankId and common info are sent here. The result is not posted to a LiveData of this
     * class; it is stored in the interactor, which fpsSetDefBankFormResponse exposes.
     */
    fun getSettingsForm() {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch(Dispatchers.IO) {
            _progress.postValue(true)
            val params = ApiProvider.generateCommonInfo().apply {
                put("bankId", "${BanksHelper.getSelectedBankId()}")
            }
            val response = repository.fpsSettingsFormRequest(params)
            when (response.resultCode) {
                0 -> {
                    // On success, response.object is cast to FpsSetDefBankFormResponse, and it
                    // becomes the form later read for phoneNumber.
                    fpsSetDefBankFormResponseInteractor.update(response.`object` as FpsSetDefBankFormResponse)
                    _progress.postValue(false)
                }
                else -> try {
                    // Every throwable here, CustomRequestException included, ends in the fallback
                    // form below instead of an error LiveData. The screen therefore learns of the
                    // failure only through the stored form.
                    ErrorHandler.processErrors(response.raw)
                } catch (t: Throwable) {
                    Analytics.logEventWithInfo("fpsSetDefBankForm_return_invalid_info", t.message)
                    // Fall back to a form that only carries an error screen
                    val name: String
                    val message: String
                    val jsonObj = JSONObject()
                    try {
                        name = getStringFromRemote(R.string.data_not_loaded)
                        message = getStringFromRemote(R.string.please_try_again_later)
                        jsonObj.put("name", name)
                        jsonObj.put("message", message)
                    } catch (e: JSONException) {
                        // After a JSONException the form is still built, with jsonObj holding
                        // whichever keys were put before the failure.
                        e.printStackTrace()
                    }
                    // Only completedOperation is set, carrying "name" and "message". Every other
                    // form field keeps its default.
                    fpsSetDefBankFormResponseInteractor.update(
                        FpsSetDefBankFormResponse(
                            completedOperation = CompletedOperation(
                                jsonObj, false, false, null, null
                            )
                        )
                    )
                    // Progress is cleared here as well, so the screen leaves its loading state
                    // with the error form in place.
                    _progress.postValue(false)
                }
            }
        }
    }
}
