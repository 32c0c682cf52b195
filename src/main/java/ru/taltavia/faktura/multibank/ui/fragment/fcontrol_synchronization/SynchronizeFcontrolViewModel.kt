/*
 * Runs three requests through fcontrolRepository for the selected bank: loading form parameters,
 * checking the device certificate's status, and registering a key for a certificate. Form and
 * registration results reach observers as Result values on two LiveData streams, while the status
 * check reports only through a callback. Each request builds its body, hands the body's info
 * parameters to ApiProvider, then calls the repository. Starting a form or registration request
 * cancels the previous one of the same kind. Registration without an OTP first creates a new key
 * pair, sends its public key, and stores the returned certificate before reporting success.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException

class SynchronizeFcontrolViewModel @Inject constructor(
    private val fcontrolRepository: FcontrolRepository
) : ViewModel() {
    /**
     * Kept so that a repeated form or registration request cancels the one still running.
     */
    private var formJob: Job? = null
    private var registerCertJob: Job? = null
    /**
     * Written with postValue because the writes happen on Dispatchers.IO threads; only the
     * read-only views below are exposed.
     */
    private val _formParamsMutableLiveData = MutableLiveData<Result>()
    private val _registerUserCertLiveData = MutableLiveData<Result>()
    val formParamsLiveData: LiveData<Result>
        get() = _formParamsMutableLiveData
    val registerUserCertLiveData: LiveData<Result>
        get() = _registerUserCertLiveData

    /**
     * Posts Progress, then either FormParamsSuccess or CustomError; a null status is sent as a
     * null synchronizationStatus, otherwise as the enum's name.
     */
    fun getUserCertSynchronizationFormParams(
        synchronizationStatus: UserCertSynchronizationStatusResponse.SynchronizationStatus?
    ) {
        formJob?.cancel()

        formJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                _formParamsMutableLiveData.postValue(Result.Progress)

                val requestBody = UserCertSynchronizationFormParamsBody(
                    requestObject = UserCertSynchronizationFormParamsBody.RequestObject(
                        bankId = "${BanksHelper.getSelectedBankId()}",
                        synchronizationStatus = synchronizationStatus?.name
                    )
                )

                // Every request in this class repeats this step with its own body just before its
                // repository call.
                ApiProvider.setParameters(requestBody.info.toParameters())

                val result =
                    fcontrolRepository.getUserCertSynchronizationFormParams(body = requestBody)

                // resultCode 0 means success; the cast throws if the object is null or of another
                // type, which ends in the generic error below.
                if (result.resultCode == 0) {
                    val resultObject = result.`object` as UserCertSynchronizationFormParamsResponse

                    _formParamsMutableLiveData.postValue(Result.FormParamsSuccess(resultObject))
                } else {
                    // Only a thrown CustomRequestException is posted here; if processErrors
                    // returns normally, nothing follows Progress, and other exceptions reach the
                    // outer catch.
                    try {
                        ErrorHandler.processErrors(result.raw)
                    } catch (e: CustomRequestException) {
                        _formParamsMutableLiveData.postValue(Result.CustomError(e))
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a job replaced by a newer request, or ended
                // when the ViewModel is cleared, posts no error.
                if (e is CancellationException) throw e
                // Any other failure is recorded and shown as code -101 with the remote "something
                // went wrong" text.
                FakturaApp.crashlytics.recordException(e)

                val customRequestException = CustomRequestException(
                    -101,
                    getStringFromRemote(R.string.something_went_wrong)
                )

                _formParamsMutableLiveData.postValue(Result.CustomError(customRequestException))
            }
        }
    }

    /**
     * Asks for the status of the device's certificate (none when the device's key store cannot be
     * read); [onNotOk] gets any status but OK.
     */
    fun getUserCertSynchronizationStatus(onNotOk: (UserCertSynchronizationStatusResponse) -> Unit) {
        // Uses viewModelScope's main dispatcher, so onNotOk runs on the main thread; this check
        // posts no Progress and cancels nothing.
        viewModelScope.launch {
            try {
                val requestBody = UserCertSynchronizationStatusBody(
                    requestObject = UserCertSynchronizationStatusBody.RequestObject(
                        bankId = "${BanksHelper.getSelectedBankId()}",
                        userCert = runCatching { FControlKeyStoreUtil.getCertificate() }.getOrNull()
                    )
                )
                ApiProvider.setParameters(requestBody.info.toParameters())
                val result = fcontrolRepository.getUserCertSynchronizationStatus(body = requestBody)
                // A null object gives a null response; an object of another type throws.
                val response = result.`object` as UserCertSynchronizationStatusResponse?
                if (result.resultCode == 0 && response != null
                    && response.status != UserCertSynchronizationStatusResponse.SynchronizationStatus.OK) {
                    // Called only when resultCode is 0 and the status is not OK; for example,
                    // resultCode 3 or a null response calls nothing.
                    onNotOk(response)
                }
            } catch (e: Exception) {
                // Every exception, cancellation included, is recorded and dropped, so the caller
                // gets no signal.
                FakturaApp.crashlytics.recordException(e)
            }
        }
    }

    /**
     * A null or empty otp starts a new registration with a fresh key pair; a non-empty otp reuses
     * the stored key and sends the code as verificationCode.
     */
    fun registerUserCert(otp: String? = null) {
        registerCertJob?.cancel()

        registerCertJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                _registerUserCertLiveData.postValue(Result.Progress)

                if (otp.isNullOrEmpty()) {
                    try {
                        FControlKeyStoreUtil.generateKeyPair()
                        Analytics.logEventWithInfo("key_couple_created", "success")
                    } catch (t: Throwable) {
                        Analytics.logEventWithInfo("key_couple_created", "failure ${t.message}")
                        // Rethrown after logging, so an Exception here ends as the generic -101
                        // error.
                        throw t
                    }
                }

                // Read after the optional generation, so it covers both a new key and one created
                // in an earlier call.
                val publicKey = FControlKeyStoreUtil.getPublicKeyBase64Encoded()

                // A null key stops the flow before any network call and posts the key-generation
                // error text instead.
                if (publicKey == null) {
                    val customRequestException = CustomRequestException(
                        -101,
                        getStringFromRemote(R.string.error_key_generation)
                    )

                    _registerUserCertLiveData.postValue(Result.CustomError(customRequestException))

                    return@launch
                }

                // code also feeds the body's default info, so the OTP reaches both the JSON field
                // and the info parameters.
                val requestBody = RegisterUserCertBody(
                    code = otp,
                    requestObject = RegisterUserCertBody.RequestObject(
                        bankId = "${BanksHelper.getSelectedBankId()}",
                        publicKey = publicKey
                    )
                )

                ApiProvider.setParameters(requestBody.info.toParameters())

                val result =
                    fcontrolRepository.registerUserCert(body = requestBody)

                // Success is posted only after the certificate is stored. If storing fails,
                // observers get a generic CustomError.
                if (result.resultCode == 0) {
                    Analytics.logEventWithInfo("create_key_couple_otp_result", "success")
                    val resultObject = result.`object` as RegisterUserCertResponse

                    // Same response object as resultObject, cast again to reach its certificate.
                    val userCert = (result.`object` as RegisterUserCertResponse).userCert

                    try {
                        FControlKeyStoreUtil.storeCertificate(userCert)
                        Analytics.logEventWithInfo("fcontrol_certificate_stored", "success")
                    } catch (t: Throwable) {
                        Analytics.logEventWithInfo(
                            "fcontrol_certificate_stored",
                            "failure ${t.message}"
                        )
                        throw t
                    }

                    _registerUserCertLiveData.postValue(Result.UserCertSuccess(resultObject))
                } else {
                    // No separator is added, so for example resultCode 5 logs "failure5".
                    Analytics.logEventWithInfo("create_key_couple_otp_result", "failure" + result.resultCode)
                    try {
                        ErrorHandler.processErrors(result.raw)
                    } catch (e: CustomRequestException) {
                        _registerUserCertLiveData.postValue(Result.CustomError(e))
                    }
                }
            } catch (e: Exception) {
                // Unlike the form request, these failures are not sent to Crashlytics.
                if (e is CancellationException) throw e
                val customRequestException = CustomRequestException(
                    -101,
                    getStringFromRemote(R.string.something_went_wrong)
                )

                _registerUserCertLiveData.postValue(Result.CustomError(customRequestException))
            }
        }
    }

    /**
     * Each form or registration request posts Progress first and ends with one of the other three,
     * except when processErrors returns without throwing.
     */
    sealed interface Result {
        object Progress : Result

        class UserCertSuccess(
            val registerUserCertResponse: RegisterUserCertResponse
        ) : Result

        class FormParamsSuccess(
            val form: UserCertSynchronizationFormParamsResponse
        ) : Result

        class CustomError(
            val customRequestException: CustomRequestException
        ) : Result
    }
}
