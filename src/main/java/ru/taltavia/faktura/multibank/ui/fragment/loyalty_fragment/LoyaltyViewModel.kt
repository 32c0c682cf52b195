/*
 * Holds one card's loyalty info as a LiveData of Progress, Success or Error. load posts Progress
 * and then fetches in viewModelScope. dontShowOffer edits the current Success locally and tells
 * the server in the background.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse

@HiltViewModel
class LoyaltyViewModel @Inject constructor(private val repository: LoyaltyRepository) : ViewModel() {

    sealed class Result {
        object Progress : Result()
        class Success(val info: LoyaltyInfo) : Result()
        class Error(val message: String?) : Result()
    }

    private val mutableInfo = MutableLiveData<Result>()
    val info: LiveData<Result> = mutableInfo

    fun load(cardId: String) {
        mutableInfo.value = Result.Progress
        viewModelScope.launch {
            mutableInfo.value = try {
                val response = repository.getLoyaltyInfo(cardId)
                val info = response.getObject()
                // An Error response and a missing object both yield Error with the response
                // message, which may be null; the screens then show their network error text.
                if (response is ApiResponse.Error || info == null) Result.Error(response.message) else Result.Success(info)
            } catch (e: Exception) {
                // Any thrown exception becomes an Error without a message.
                Result.Error(null)
            }
        }
    }

    /** The offer stays hidden on this screen whatever the server answers. */
    fun dontShowOffer(cardId: String) {
        (mutableInfo.value as? Result.Success)?.let { mutableInfo.value = Result.Success(it.info.copy(showOffer = false)) }
        // Failures are dropped here, because the local state has already changed.
        viewModelScope.launch {
            try {
                repository.dontShowOffer(cardId)
            } catch (ignored: Exception) {
            }
        }
    }
}
