/*
 * Loads the feedback form and sends feedback for the currently selected bank, and reports every
 * outcome as a FeedbackResult through one LiveData. Each request runs in viewModelScope. It builds
 * its parameter map from ApiProvider.generateCommonInfo plus keys specific to that call. It posts
 * success only when resultCode is 0 and otherwise passes the raw response to
 * ErrorHandler.processErrors. A new call to either method cancels the previous job of the same
 * kind, while the two kinds stay independent.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.FeedbackForm
import ru.taltavia.faktura.multibank.network.ApiFeedback
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.exception.CustomRequestException

class FeedbackFragmentViewModel @Inject constructor(
    private val api: ApiFeedback
) : ViewModel() {
    /**
     * Observers tell outcomes apart by subtype, and only sendFeedback posts Progress.
     */
    sealed class FeedbackResult {
        object Progress : FeedbackResult()

        class Error(val exception: Exception) : FeedbackResult()

        class CustomError(val customRequestException: CustomRequestException) : FeedbackResult()

        class GetFormSuccess(val form: FeedbackForm) : FeedbackResult()

        object SendFeedbackSuccess : FeedbackResult()
    }

    private val liveData: MutableLiveData<FeedbackResult> = MutableLiveData()

    /**
     * Since this is LiveData, an observer that becomes active receives the latest posted result,
     * not only results posted afterwards.
     */
    fun observeViewModel(owner: LifecycleOwner, observer: Observer<FeedbackResult>) =
        liveData.observe(owner, observer)

    private var getFormJob: Job? = null
    fun getFeedbackForm() {
        // Cancelling the earlier job means a request that is still suspended will not post its
        // result after this newer one.
        getFormJob?.cancel()
        getFormJob = viewModelScope.launch {
            try {
                val map = ApiProvider.generateCommonInfo()
                // The same selected bank id is sent under the key bankId here but under headBankId
                // in sendFeedback.
                map.put("bankId", BanksHelper.getSelectedBankId().toString())
                val resp = api.feedbackForm(map)
                if (resp.resultCode == 0)
                    // The cast assumes the success payload is a FeedbackForm; anything else throws
                    // ClassCastException, which the generic catch reports as Error.
                    liveData.postValue(FeedbackResult.GetFormSuccess(resp.`object` as FeedbackForm))
                else ErrorHandler.processErrors(resp.raw)
            } catch (ce: CustomRequestException) {
                liveData.postValue(FeedbackResult.CustomError(ce))
            } catch (e: Exception) {
                // a cancelled job is not reported as an error
                if (e !is CancellationException)
                    liveData.postValue(FeedbackResult.Error(e))
            }
        }
    }

    private var sendFeedbackJob: Job? = null
    fun sendFeedback(
        subject: String,
        message: String,
        clientEmail: String,
        targetBankId: String?,
        bankEmail: String?,
    ) {
        sendFeedbackJob?.cancel()
        // postValue keeps only the latest pending value, so a very fast result can replace
        // Progress before observers ever see it.
        liveData.postValue(FeedbackResult.Progress)
        sendFeedbackJob = viewModelScope.launch {
            try {
                val map = ApiProvider.generateCommonInfo().apply {
                    put("headBankId", BanksHelper.getSelectedBankId().toString())
                    put("subject", subject)
                    put("message", message)
                    put("clientEmail", clientEmail)
                    put("deviceType", "ANDROID")
                    put("osVersion", Build.VERSION.SDK_INT.toString())
                    put("appver", FakturaApp.getVersionName())
                    put("model", Build.MODEL)
                    // The optional fields are left out of the map entirely when null, rather than
                    // sent as empty values.
                    targetBankId?.let { put("targetBankId", it) }
                    bankEmail?.let { put("bankEmail", it) }
                }
                val resp = api.sendFeedback(map)
                if (resp.resultCode == 0)
                    liveData.postValue(FeedbackResult.SendFeedbackSuccess)
                else ErrorHandler.processErrors(resp.raw)
            } catch (ce: CustomRequestException) {
                liveData.postValue(FeedbackResult.CustomError(ce))
            } catch (e: Exception) {
                // a cancelled job is not reported as an error
                if (e !is CancellationException)
                    liveData.postValue(FeedbackResult.Error(e))
            }
        }
    }
}
