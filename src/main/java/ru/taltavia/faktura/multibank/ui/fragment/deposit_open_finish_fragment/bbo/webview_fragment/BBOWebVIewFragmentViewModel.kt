/*
 * Connects the signing screen to stored data and to the server. The page link comes from
 * PermalinkInteractor, where the timer step stored it, and a single state request decides the
 * outcome.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.PaperlessPackageState

/** Shows the signing page of the package and, once the page is left, asks whether it was signed. */
class BBOWebVIewFragmentViewModel @Inject constructor(
    private val repository: BBOWebVIewFragmentRepository,
    private val permalinkInteractor: PermalinkInteractor
) : ViewModel() {

    private val _signed = MutableLiveData<Boolean>()
    val signed: LiveData<Boolean> get() = _signed

    fun permalink(): LiveData<String?> = permalinkInteractor.get()

    /**
     * Posts true only for a successful response whose state is SIGNED; an error or any other state
     * posts false. Each call starts its own request, so repeated calls post repeated results.
     */
    fun checkSigned(packageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getPackageState(packageId)
            _signed.postValue((response as? ApiResponse.Success)?.data?.state == PaperlessPackageState.SIGNED)
        }
    }
}
