/*
 * Changes a card PIN in two server steps and reports progress, success or failure to the UI
 * through `livedata`. createPinSession first opens a session. It keeps the returned public key (as
 * JSON), the session id and the PIN in fields, then starts changeCardPin. changeCardPinReconfirm
 * repeats the change with a code, using those stored fields, so it works only after a successful
 * session. Each step runs on the IO dispatcher in its own job, and starting a step cancels the
 * previous job of the same kind.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.model.CreatePinSessionResponse
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException

class CardChangePinFragmentViewModel @Inject constructor(
    private val cardChangePinInteractor: CardChangePinInteractor,
    private val customFlagSecureInteractor: CustomFlagSecureInteractor
) : ViewModel() {

    /**
     * Only postValue is used, because updates come from coroutines on the IO dispatcher.
     */
    private val _livedata = MutableLiveData<ChangePinResult>()

    val livedata: LiveData<ChangePinResult>
        get() = _livedata

    private var createSessionJob: Job? = null
    private var changePinJob: Job? = null

    /**
     * These keep the values from the last successful session so changeCardPinReconfirm can repeat
     * the change; they stay null until then.
     */
    private var publicKey: String? = null
    private var sessionId: String? = null
    private var pin: String? = null

    fun createPinSession(accountId: String, auxInfoCode: String, product: String, pin: String) {
        val prevJob = createSessionJob
        // Cancelling the earlier job keeps one session request in flight, so repeated calls drop
        // the previous attempt.
        prevJob?.cancel()

        createSessionJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                _livedata.postValue(ChangePinResult.Progress)

                val result = cardChangePinInteractor.createPinSession(accountId, auxInfoCode)

                if (result.resultCode == 0) {
                    // A result object of another type would throw ClassCastException, which the
                    // outer catch turns into the generic error.
                    val createPinSessionResponse = result.`object` as CreatePinSessionResponse

                    // The public key is serialized to a JSON string with gson before being passed
                    // on.
                    publicKey = FakturaApp.gson.toJson(createPinSessionResponse.publicKey)
                    sessionId = createPinSessionResponse.sessionId
                    this@CardChangePinFragmentViewModel.pin = pin
                    // changeCardPin launches its own job in viewModelScope, so it is not a child
                    // of this coroutine, and cancelling createSessionJob does not stop it.
                    changeCardPin(publicKey!!, product, sessionId!!, pin)
                } else {
                    try {
                        // For a non-zero result code, a CustomRequestException thrown by
                        // processErrors is posted as the Error carrying the server's failure.
                        ErrorHandler.processErrors(result.raw)
                    } catch (e: CustomRequestException) {
                        _livedata.postValue(ChangePinResult.Error(e))
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still ends as cancelled. Any other
                // exception is recorded and shown as a generic -101 error.
                if (e is CancellationException) throw e
                FakturaApp.crashlytics.recordException(e)
                _livedata.postValue(
                    ChangePinResult.Error(
                        CustomRequestException(
                            -101,
                            getStringFromRemote(R.string.something_went_wrong)
                        )
                    )
                )
            }
        }
    }

    fun updateCustomFlagSecure(isCustom: Boolean) {
        customFlagSecureInteractor.update(isCustom)
    }

    fun changeCardPinReconfirm(product: String, code: String) {
        // All three values must come from an earlier successful createPinSession; otherwise the
        // generic -101 error is posted.
        if (publicKey != null && pin != null && sessionId != null) {
            changeCardPin(publicKey!!, product, sessionId!!, pin!!, code)
        } else {
            _livedata.postValue(
                ChangePinResult.Error(
                    CustomRequestException(
                        -101,
                        getStringFromRemote(R.string.something_went_wrong)
                    )
                )
            )
        }
    }

    private fun changeCardPin(
        publicKey: String,
        product: String,
        sessionId: String,
        pin: String,
        code: String? = null
    ) {

        val prevJob = changePinJob
        prevJob?.cancel()

        // code is null on the first attempt and set only through changeCardPinReconfirm. No
        // Progress state is posted for this step.
        changePinJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = cardChangePinInteractor.changeCardPin(
                    publicKey,
                    pin,
                    sessionId,
                    product,
                    code
                )
                if (result.resultCode == 0) {
                    _livedata.postValue(ChangePinResult.Success)
                } else {
                    try {
                        ErrorHandler.processErrors(result.raw)
                    } catch (e: CustomRequestException) {
                        _livedata.postValue(ChangePinResult.Error(e))
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                FakturaApp.crashlytics.recordException(e)
                _livedata.postValue(
                    ChangePinResult.Error(
                        CustomRequestException(
                            -101,
                            getStringFromRemote(R.string.something_went_wrong)
                        )
                    )
                )
            }
        }
    }

    /**
     * Progress is posted when a session starts, and Success when the change returns result code 0.
     * Error carries the exception for any failure.
     */
    sealed class ChangePinResult {
        object Progress : ChangePinResult()
        object Success : ChangePinResult()
        class Error(val exception: CustomRequestException) : ChangePinResult()
    }
}
