/*
 * Loads credit branch offices for a chosen city and a PDF preview of a product document, and
 * publishes each request's progress, success or error through its own LiveData. Each request
 * cancels the previous job of the same kind and posts Progress at once. It then runs the
 * repository call on the IO dispatcher and maps the returned ApiResponse into a sealed result. The
 * class also stores the selected branch id and derives a credit type string from the product
 * currently being opened.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.taltavia.faktura.multibank.model.FilialOffice
import ru.taltavia.faktura.multibank.model.PreviewDocument
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpen
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

class CreditProductsFragmentViewModel @Inject constructor(
    internal val creditProductsRepository: CreditProductsRepository,
    private val selectedItemValueInteractor: SelectedItemValueInteractor,
    private val productToOpenInteractor: ProductToOpenInteractor
) : ViewModel() {
    /**
     * Hold the coroutines still running so that a new request can cancel the previous one of the
     * same kind.
     */
    private var getFilialsJob: Job? = null
    private var getPreviewPdfJob: Job? = null

    internal val _livaData = MutableLiveData<GetFilialsResult>()
    private val livaData: LiveData<GetFilialsResult> = _livaData

    /**
     * Branch-list states posted to observers, with Progress posted first for every request.
     */
    sealed class GetFilialsResult {
        object Progress : GetFilialsResult()
        class Success(val filials: ArrayList<FilialOffice>) : GetFilialsResult()
        class Error(val exception: CustomRequestException) : GetFilialsResult()
    }

    fun cityChanged(city: String) {
        // Cancelling first means a superseded city's request normally stops before it posts, so
        // the latest city's result is the one shown.
        getFilialsJob?.cancel()
        _livaData.postValue(GetFilialsResult.Progress)
        // postValue is used because results are posted from an IO thread rather than the main
        // thread.
        getFilialsJob = viewModelScope.launch(Dispatchers.IO) {
            // The city is sent in a map under the "city" key. A Success with null data posts an
            // empty list. Response kinds other than Success and Error post nothing, so observers
            // stay at Progress.
            when (val response = creditProductsRepository.getFilialsForCredit(hashMapOf<String?, String?>("city" to city))) {
                is ApiResponse.Success -> _livaData.postValue(
                    GetFilialsResult.Success(ArrayList(response.data?.filials.orEmpty()))
                )
                is ApiResponse.Error -> _livaData.postValue(GetFilialsResult.Error(response.exception))
                else -> Unit
            }
        }
    }

    internal val _previewPdfLivaData = MutableLiveData<GetPreviewDocumentResult>()
    private val previewPdfLivaData: LiveData<GetPreviewDocumentResult> = _previewPdfLivaData

    /**
     * Passes the chosen branch id to the interactor; nothing is posted to observers.
     */
    fun saveFilialIdValue(filialId: String) {
        selectedItemValueInteractor.update(filialId)
    }

    /**
     * Uses the same cancel, Progress and IO flow as cityChanged, with productId wrapped in a
     * RequestObject. A Success whose data is null posts nothing, so observers stay at Progress.
     */
    fun getDocumentPreviewAsPdf(productId: Long,
                                docType: String) {
        getPreviewPdfJob?.cancel()
        _previewPdfLivaData.postValue(GetPreviewDocumentResult.Progress)
        getPreviewPdfJob = viewModelScope.launch(Dispatchers.IO) {
            val body = GetDocumentPreviewAsPdfRequestBody(
                requestObject = GetDocumentPreviewAsPdfRequestBody.RequestObject(productId),
                docType = docType
            )
            when (val response = creditProductsRepository.getDocumentPreviewAsPdf(body)) {
                is ApiResponse.Success -> response.data?.let {
                    _previewPdfLivaData.postValue(GetPreviewDocumentResult.Success(it))
                }
                is ApiResponse.Error -> _previewPdfLivaData.postValue(GetPreviewDocumentResult.Error(response.exception))
                else -> Unit
            }
        }
    }

    fun previewDocumentResultData(): LiveData<GetPreviewDocumentResult> {
        return previewPdfLivaData
    }

    sealed class GetPreviewDocumentResult {
        object Progress : GetPreviewDocumentResult()
        class Success(val previewDocument: PreviewDocument) : GetPreviewDocumentResult()
        class Error(val exception: CustomRequestException) : GetPreviewDocumentResult()
    }

    /**
     * Read from the interactor on every access, not cached.
     */
    val openProduct: ProductToOpen
        get() = productToOpenInteractor.value()

    fun getFilialsResultData(): LiveData<GetFilialsResult> {
        return livaData
    }

    /**
     * Maps the product being opened to a request type: OPEN_IPOTEKA gives "IPOTEKA",
     * LOAN_REFINANCE gives "REFINANCE" and any other value gives "ALL".
     */
    val creditType: String
        get() = when (openProduct) {
            ProductToOpen.OPEN_IPOTEKA -> TYPE_IPOTEKA
            ProductToOpen.LOAN_REFINANCE -> TYPE_REFINANCE
            else -> TYPE_ALL
        }

    companion object {
        private const val TYPE_ALL: String = "ALL"
        private const val TYPE_IPOTEKA: String = "IPOTEKA"
        private const val TYPE_REFINANCE: String = "REFINANCE"
    }
}
