/*
 * Loads and activates the loyalty categories of a card through LoyaltyRepository and publishes
 * each attempt on categories as Progress, then Success or Error. Both calls go through request, so
 * whatever activate answers replaces the list shown.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.model.LoyaltyCategories
import ru.taltavia.faktura.multibank.network.ApiResponse

@HiltViewModel
class CategoriesViewModel @Inject constructor(private val repository: LoyaltyRepository) : ViewModel() {

    sealed class Result {
        object Progress : Result()
        class Success(val categories: LoyaltyCategories) : Result()
        class Error(val message: String?) : Result()
    }

    private val mutableCategories = MutableLiveData<Result>()
    val categories: LiveData<Result> = mutableCategories

    fun load(cardId: String) = request { repository.getLoyaltyCategories(cardId) }

    fun activate(cardId: String, categoryCode: String) = request { repository.activateCategory(cardId, categoryCode) }

    private fun request(call: suspend () -> ApiResponse<LoyaltyCategories>) {
        // This is set synchronously through value before the launch, so load and activate must be
        // called on the main thread.
        mutableCategories.value = Result.Progress
        viewModelScope.launch {
            mutableCategories.value = try {
                val response = call()
                val categories = response.getObject()
                // Any Error answer, and any answer without an object, becomes Error with that
                // answer's message; for example, a reply whose object is null yields
                // Error(message).
                if (response is ApiResponse.Error || categories == null) Result.Error(response.message)
                else Result.Success(categories)
            } catch (e: Exception) {
                // Any exception thrown by the call becomes Error with a null message.
                Result.Error(null)
            }
        }
    }
}
