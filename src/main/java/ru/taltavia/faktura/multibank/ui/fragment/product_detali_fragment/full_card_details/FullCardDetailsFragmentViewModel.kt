/*
 * Fetches a card's PAN with its expiry date, and its CVV, through an interactor inside
 * viewModelScope coroutines. Each outcome is wrapped in a GetFullCardDetailsResult subtype and
 * posted to one shared LiveData, which the screen subscribes to through observeViewModel.
 * Observers therefore tell the two requests apart by the result type. Each kind of request keeps
 * its own Job, so a new call cancels an unfinished call of the same kind but leaves the other kind
 * running.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.model.PanExpDateModel
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor

class FullCardDetailsFragmentViewModel
@Inject constructor(
	private val fullCardDetailsInteractor: FullCardDetailsInteractor,
	private val customFlagSecureInteractor: CustomFlagSecureInteractor,
) : ViewModel()
{
	sealed class GetFullCardDetailsResult
	{
		class GetPanExpDateSuccess(val panExpDate: PanExpDateModel) : GetFullCardDetailsResult()
		class GetCvvSuccess(val cvv: String) : GetFullCardDetailsResult()
		class Error(val exception: Exception) : GetFullCardDetailsResult()
	}

	private val livedata = MutableLiveData<GetFullCardDetailsResult>()
	private var getPanExpDateJob: Job? = null
	private var getCvvJob: Job? = null

	fun observeViewModel(owner: LifecycleOwner, observer: Observer<GetFullCardDetailsResult>)
	{
		livedata.observe(owner, observer)
	}

	fun updateCustomFlagSecure(isCustom: Boolean)
	{
		customFlagSecureInteractor.update(isCustom)
	}

	fun getPanExpDate(accountId: String, auxInfoCode: String, otpCode: String? = null)
	{
		getPanExpDateJob?.cancel()
		getPanExpDateJob = viewModelScope.launch {
			try
			{
				// otpCode is passed through unchanged and is null when the caller leaves it out.
				val panExpDate = fullCardDetailsInteractor.getCardPanExpDate(accountId, auxInfoCode, otpCode)
				// postValue delivers on the main thread. If both jobs post before delivery runs,
				// observers see only the last value.
				livedata.postValue(GetFullCardDetailsResult.GetPanExpDateSuccess(panExpDate))
			} catch (e: Exception)
			{
				// Cancellation, from a newer call or from clearing the view model, is not reported
				// as an error.
				if (e !is CancellationException)
					livedata.postValue(GetFullCardDetailsResult.Error(e))
			}
		}
	}

	fun getCvv(accountId: String, auxInfoCode: String)
	{
		getCvvJob?.cancel()
		getCvvJob = viewModelScope.launch {
			try
			{
				val cvv = fullCardDetailsInteractor.getCvv(accountId, auxInfoCode)
				livedata.postValue(GetFullCardDetailsResult.GetCvvSuccess(cvv))
			} catch (e: Exception)
			{
				if (e !is CancellationException)
					livedata.postValue(GetFullCardDetailsResult.Error(e))
			}
		}
	}
}
