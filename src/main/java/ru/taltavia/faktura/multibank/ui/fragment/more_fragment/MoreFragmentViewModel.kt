/*
 * Holds the tariff URL request state and two availability flags for the more screen.
 * getTariffInformationUrl cancels any running request, posts Progress, and then, on the IO
 * dispatcher, posts Success or Error from the repository result to the LiveData the fragment
 * observes. The partner flag comes from the frame call points stream bound to the caller's
 * lifecycle. The info flag comes from whether the stored tariff URL is non-empty, and
 * updateTariffInformationUrl writes that stored URL.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.toPublisher
import androidx.lifecycle.viewModelScope
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

class MoreFragmentViewModel @Inject constructor(

    private val frameCallPointsListInteractor: FrameCallPointsListInteractor,
    private val moreFragmentRepository: MoreFragmentRepository,
    private val tariffInformationUrlInteractor: TariffInformationUrlInteractor,
) : ViewModel() {

    /**
     * Written with postValue because results arrive on an IO thread; values posted in quick
     * succession may be merged, so an observer can see Success without the preceding Progress.
     */
    private val _livaData: MutableLiveData<TariffUrlResult> = MutableLiveData()
    private val livaData: LiveData<TariffUrlResult>
        get() = _livaData

    /**
     * Holds the request in flight so that a repeated call cancels the previous one.
     */
    private var job: Job? = null

    /**
     * True once the bank's frame call points (the partner links, saved after login) are stored;
     * nothing is emitted before.
     */
    private fun showPartnerPage(viewLifecycleOwner: LifecycleOwner): LiveData<Boolean> {
        // The stream is bound to the given lifecycle owner, so it follows the fragment's view
        // lifecycle.
        val frameCallPointsObservable = frameCallPointsListInteractor.get().toPublisher(viewLifecycleOwner)

        val observable = Flowable.fromPublisher(frameCallPointsObservable).map { frameCallPoints -> frameCallPoints != null }

        // The resulting LiveData subscribes to the stream only while it has active observers.
        return observable.toLiveData()
    }

    /**
     * Emits true only for a non-null, non-empty URL.
     */
    private fun showInfoPage() =
        tariffInformationUrlInteractor.get().map { url -> !url.isNullOrEmpty() }

    fun getPartnerPage(viewLifecycleOwner: LifecycleOwner): LiveData<Boolean> =
        showPartnerPage(viewLifecycleOwner)

    fun getInfoPage(): LiveData<Boolean> = showInfoPage()

    fun tariffUrlResultData() = livaData

    fun getTariffInformationUrl(bic: String) {

        job?.cancel()
        _livaData.postValue(TariffUrlResult.Progress)

        job = viewModelScope.launch(Dispatchers.IO) {
            // The bic is sent as the single "bic" parameter.
            when (val response = moreFragmentRepository.getTariffInformation(mapOf("bic" to bic))) {
                is ApiResponse.Success -> _livaData.postValue(TariffUrlResult.Success(response.data.url))
                is ApiResponse.Error -> _livaData.postValue(TariffUrlResult.Error(response.exception))
            }
        }
    }

    fun updateTariffInformationUrl(url: String) = tariffInformationUrlInteractor.update(url)

    /**
     * Sealed, so the fragment's when over Success, Error and Progress covers every case.
     */
    sealed class TariffUrlResult {
        class Success(val url: String) : TariffUrlResult()
        class Error(val exception: CustomRequestException) : TariffUrlResult()
        object Progress : TariffUrlResult()
    }
}
