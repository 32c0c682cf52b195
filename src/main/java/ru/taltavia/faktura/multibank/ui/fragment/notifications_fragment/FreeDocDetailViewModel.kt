/*
 * Runs the hide request for FreeDocDetailFragment and publishes true on a Success response, false
 * otherwise.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse

class FreeDocDetailViewModel @Inject constructor(private val repository: FreeDocDetailRepository) : ViewModel() {

    /**
     * Holds no value until the first request ends.
     */
    private val _hidden = MutableLiveData<Boolean>()
    /** True once the bank has accepted "don't show again"; false when the call failed. */
    val hidden: LiveData<Boolean> get() = _hidden

    fun dontShow(docId: String) {
        // IO dispatcher inside viewModelScope, so the call stops when the view model is cleared;
        // postValue is needed off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception gives false, the same as a non-Success response.
            _hidden.postValue(try {
                repository.dontShowOffer(docId) is ApiResponse.Success
            } catch (e: Exception) {
                false
            })
        }
    }
}
