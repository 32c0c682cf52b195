/*
 * Loads a card's SMS-informing settings and exposes each stage of the load to a fragment as
 * LiveData states; rate-plan disable and change requests go straight to SmsInformingExecutor.
 * getCardSmsSettings publishes Progress, then fetches through SmsInformingRepository on the IO
 * dispatcher and posts either Success or Error. The last successful settings stay in
 * lastCardSmsSettingsResult for later reads. Assigning dataDroidFragment passes the same reference
 * to the executor, so both hold the same fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.CardSmsInformingSettings
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

class SmsInformingFragmentViewModel @Inject constructor(
    private val repository: SmsInformingRepository,
    private val smsInformingExecutor: SmsInformingExecutor
) : ViewModel() {
    private val liveData = MutableLiveData<GetCardSmsSettingsResult>()
    private var job: Job? = null
    var lastCardSmsSettingsResult: CardSmsInformingSettings? = null

    var dataDroidFragment: DataDroidFragment? = null
        set(value) {
            field = value
            smsInformingExecutor.dataDroidFragment = value
        }

    fun observeLiveData(
        owner: LifecycleOwner,
        observer: Observer<GetCardSmsSettingsResult>
    ) = liveData.observe(owner, observer)

    fun getCardSmsSettings(card: Card) {
        // The value is set synchronously, which LiveData allows only on the main thread, so
        // callers must be on it.
        liveData.value = GetCardSmsSettingsResult.Progress
        // Cancelling the previous load stops an older request at its next suspension point, so it
        // does not post over the newer card's state.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getCardSmsSettings(mapOf("cardId" to card.id?.toString()))
                // A non-Success response, or a Success with null data, throws
                // IllegalArgumentException here and is reported as an Error state.
                val settings = requireNotNull((response as? ApiResponse.Success)?.data)
                lastCardSmsSettingsResult = settings
                liveData.postValue(GetCardSmsSettingsResult.Success(settings))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                liveData.postValue(GetCardSmsSettingsResult.Error(e))
            }
        }
    }

    fun sendDisableRatePlanRequest(productId: String?, phoneNumber: String, code: String) {
        smsInformingExecutor.sendDisableRatePlanRequest(productId, phoneNumber, code)
    }

    fun changeSmsRatePlanRequest(productId: String?, phoneNumber: String, code: String) {
        smsInformingExecutor.changeSmsRatePlanRequest(productId, phoneNumber, code)
    }

    sealed class GetCardSmsSettingsResult {
        object Progress : GetCardSmsSettingsResult()
        class Success(val cardSmsInformingSettings: CardSmsInformingSettings) :
            GetCardSmsSettingsResult()

        class Error(val exception: Exception) : GetCardSmsSettingsResult()
    }
}
