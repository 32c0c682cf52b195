/*
 * Runs the address search for services and reports it through result. search trims the address and
 * sends it, with the selected bank id and the common request info, to GroupPaymentRepository on
 * the IO dispatcher. On result code 0 it stores the trimmed address in FullAddressInteractor and
 * the returned list in FoundedServicesListInteractor before posting Success, so an observer
 * reacting to Success finds both already set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment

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
import ru.taltavia.faktura.multibank.storage.group_payment.FoundedServicesListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.FullAddressInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentRepository
import ru.taltavia.faktura.network.exception.CustomRequestException

/**
 * Looks up the services (and the user's templates) billed at an address; the found list and the
 * address go to the interactors the service-selection screen reads.
 */
@HiltViewModel
class GetServicesByAddressFragmentViewModel @Inject constructor(
    private val repository: GroupPaymentRepository,
    private val fullAddressInteractor: FullAddressInteractor,
    private val foundedServicesListInteractor: FoundedServicesListInteractor
) : ViewModel() {

    /**
     * Holds null, Progress, Success or Error; it is null before the first search and after
     * resultHandled.
     */
    private val _result = MutableLiveData<SearchResult?>()
    val result: LiveData<SearchResult?> = _result

    /** Forgets a shown result, so coming back to the screen does not act on it again. */
    fun resultHandled() {
        // Uses setValue, so like search it must be called on the main thread.
        _result.value = null
    }

    fun search(address: String) {
        // A blank address (empty or only spaces) returns at once without posting Progress, so the
        // previous result stays as it was.
        if (address.isBlank()) return
        _result.value = SearchResult.Progress
        // The request runs off the main thread, so each outcome below is delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = ApiProvider.generateCommonInfo().apply {
                    put("bankId", BanksHelper.getSelectedBankId().toString())
                    // Trimmed here and again when stored, so "  Lenina 5 " is both sent and saved
                    // as "Lenina 5".
                    put("address", address.trim())
                }
                val response = repository.getServicesByAddress(params)
                if (response.resultCode == 0) {
                    fullAddressInteractor.update(address.trim())
                    foundedServicesListInteractor.update(response.`object`)
                    _result.postValue(SearchResult.Success)
                } else {
                    try {
                        // A CustomRequestException thrown by processErrors for the raw response is
                        // posted unchanged as the Error.
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        _result.postValue(SearchResult.Error(e))
                    }
                }
            } catch (e: Exception) {
                // Any other exception, whether from the request itself or a different exception
                // type out of processErrors, is reported as an Error with code -1.
                _result.postValue(SearchResult.Error(CustomRequestException(-1)))
            }
        }
    }

    sealed class SearchResult {
        object Progress : SearchResult()
        object Success : SearchResult()
        class Error(val exception: CustomRequestException) : SearchResult()
    }
}
