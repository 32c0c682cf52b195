/*
 * Backs the payday-loan calculator with one LiveData of MoneyResult states. getSettings answers at
 * once with the partner settings or RemoteError. sendStranaExpressLoanData posts Progress, sends
 * the request on the IO dispatcher, and then posts RequestSuccess or RequestError. updateAgreement
 * stores the text in the singleton interactor that SimpleTextViewModel reads.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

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
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.network.exception.CustomRequestException

@HiltViewModel
class MoneyForPaydayViewModel @Inject constructor(
    private val repository: MoneyForPaydayRepository,
    private val agreementTextInteractor: AgreementTextInteractor
) : ViewModel() {

    private val _result = MutableLiveData<MoneyResult>()
    val result: LiveData<MoneyResult> = _result

    /** Posts the partner settings when they pass their own checks, else RemoteError. */
    fun getSettings() {
        // Null when Remote Config has no readable settings or when getSafeSettings rejects them;
        // both cases post RemoteError.
        val settings = MoneyForPaydayRepository.getStranaExpressSettings()?.getSafeSettings()
        _result.value = if (settings != null) MoneyResult.RemoteSuccess(settings) else MoneyResult.RemoteError
    }

    fun updateAgreement(text: String) = agreementTextInteractor.update(text)

    /** Tells the bank the user accepted the agreement; the phone comes back for the partner page. */
    fun sendStranaExpressLoanData(agreementText: String, regNumber: String, date: Long, phone: String?) {
        // Set with value, so this must be called on the main thread; the coroutine below uses
        // postValue because it runs on IO.
        _result.value = MoneyResult.Progress
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Every value is a string: a null phone is sent as an empty string, and date is
                // sent as its decimal digits, so 42L becomes "42".
                val params = ApiProvider.generateCommonInfo().apply {
                    put("bankId", BanksHelper.getSelectedBankId().toString())
                    put("agreementText", agreementText)
                    put("regNumber", regNumber)
                    put("date", date.toString())
                    put("phone", phone.orEmpty())
                }
                val response = repository.sendStranaExpressLoanData(params)
                // Zero is success. Any other code goes to ErrorHandler, and only a
                // CustomRequestException thrown there posts RequestError here; if it returns
                // normally, the result stays Progress.
                if (response.resultCode == 0) {
                    _result.postValue(MoneyResult.RequestSuccess(phone.orEmpty()))
                } else {
                    try {
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        _result.postValue(MoneyResult.RequestError(e))
                    }
                }
            } catch (e: Exception) {
                // Catches network failures and any other exception thrown by processErrors.
                _result.postValue(MoneyResult.RequestError(e))
            }
        }
    }

    sealed class MoneyResult {
        class RemoteSuccess(val settings: StranaExpressSettings) : MoneyResult()
        object RemoteError : MoneyResult()
        class RequestSuccess(val phone: String) : MoneyResult()
        class RequestError(val exception: Exception) : MoneyResult()
        object Progress : MoneyResult()
    }
}
