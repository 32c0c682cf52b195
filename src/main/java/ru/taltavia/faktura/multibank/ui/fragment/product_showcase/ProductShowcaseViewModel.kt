/*
 * Holds state for the product showcase screens and opens partner frames. Chosen-card and
 * product-to-open selections are written straight through to singleton interactors, the card
 * product list is resolved through a Koin-injected IProductShowcaseInteractor, and display call
 * points are filtered from FrameCallPointsListInteractor. callFrame runs a single cancellable
 * request on the IO dispatcher and reports Progress, Success or Error through a LiveData exposed
 * by callFrameResultData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.frame_call_point.CallFramePointResult
import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointRepository
import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointResponse
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

class ProductShowcaseViewModel @Inject constructor(
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor,
    private val frameCallPointRepository: FrameCallPointRepository,
    private val productToOpenInteractor: ProductToOpenInteractor,
    private val showcaseChosenCardInteractor: ShowcaseChosenCardInteractor
) : ViewModel() {
    /**
     * Local list passed to productShowcaseInteractor on each getCardsProductList call. It is set
     * only through setCardProductList.
     */
    private var cardProductList: ArrayList<CardProduct>? = null
    /**
     * Latest callFrame coroutine. It is cancelled before each new call, so only the newest request
     * posts results.
     */
    private var job: Job? = null
    private val _livaData = MutableLiveData<CallFramePointResult>()
    private val livaData: LiveData<CallFramePointResult>
        get() = _livaData
    /**
     * Resolved from Koin lazily on first access, not through the injected constructor.
     */
    private val productShowcaseInteractor: IProductShowcaseInteractor by
        KoinJavaComponent.inject(IProductShowcaseInteractor::class.java)
    fun setOpenProduct(productToOpen: ProductToOpen) {
        productToOpenInteractor.update(productToOpen)
    }
    fun setChosenCard(chosenCard: CardProduct?) {
        showcaseChosenCardInteractor.update(chosenCard)
    }
    fun getChosenCard(): CardProduct? = showcaseChosenCardInteractor.value()
    fun setCardProductList(cardProductList: ArrayList<CardProduct>?) {
        this.cardProductList = cardProductList
    }
    fun getCardsProductList(): ArrayList<CardProduct>? =
        productShowcaseInteractor.getCardProductList(cardProductList)

    /**
     * Keeps call points whose type matches DISPLAY ignoring case, so "display" and "Display" both
     * pass, and returns them in a new list.
     */
    fun getFrameCallPoints(): ArrayList<FrameCallPoint> =
        ArrayList(frameCallPointsListInteractor.value().filter {
            it.callPointType.equals("DISPLAY", ignoreCase = true)
        })

    fun callFrame(frameCallPoint: FrameCallPoint) {
        job?.cancel()
        // postValue is used because results arrive on an IO thread. If Progress and a result are
        // both posted before the main thread runs, observers may see only the result.
        _livaData.postValue(CallFramePointResult.Progress)
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                // The call point id is added to the common request parameters under the "id" key
                // before the bank URL lookup.
                val params = ApiProvider.generateCommonInfo()
                params["id"] = frameCallPoint.id.toString()
                when (val result = frameCallPointRepository.getBankUrl(params)) {
                    is FrameCallPointResponse.BankApiUrlResponse -> {
                        // An empty URL is reported as the same -101 error used for unexpected
                        // exceptions.
                        if (result.url.isNotEmpty()) {
                            _livaData.postValue(
                                CallFramePointResult.Success(
                                    result.url,
                                    result.openMode
                                )
                            )
                        } else {
                            FakturaLog.d("fcp_", "empty url")
                            _livaData.postValue(
                                CallFramePointResult.Error(
                                    CustomRequestException(
                                        -101,
                                        getStringFromRemote(R.string.error_open_frame)
                                    )
                                )
                            )
                        }
                    }

                    is FrameCallPointResponse.FrameCallPointApiResponse -> {
                        // Only a CustomRequestException thrown by processErrors is posted here as
                        // Error.
                        try {
                            ErrorHandler.processErrors(result.response.raw)
                        } catch (cre: CustomRequestException) {
                            _livaData.postValue(
                                CallFramePointResult.Error(cre)
                            )
                        }
                    }
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that a newer callFrame cancelling this job is not caught below and
                // posted as an error.
                throw cancellation
            } catch (error: Exception) {
                // Any other failure is logged, sent to analytics under fcp_partners_exception, and
                // reported as the generic -101 open-frame error.
                FakturaLog.d("fcp_", error.message)
                Analytics.logEventWithInfo("fcp_partners_exception", error.message)
                _livaData.postValue(
                    CallFramePointResult.Error(
                        CustomRequestException(
                            -101,
                            getStringFromRemote(R.string.error_open_frame)
                        )
                    )
                )
            }
        }
    }

    fun callFrameResultData(): LiveData<CallFramePointResult> = livaData
}
