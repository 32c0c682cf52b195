/*
 * Thin repository that forwards credit-product requests to ApiCreditProducts, handing each
 * request's parameters to ApiProvider before the call is made.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment

import javax.inject.Inject

import ru.taltavia.faktura.multibank.model.Fillials
import ru.taltavia.faktura.multibank.model.PreviewDocument
import ru.taltavia.faktura.multibank.network.ApiCreditProducts
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

class CreditProductsRepository @Inject constructor(
    private val api: ApiCreditProducts
) {

    /**
     * The same map given to setParameters is also passed to the API call.
     */
    suspend fun getFilialsForCredit(parameters: Map<String?, String?>): ApiResponse<Fillials?> {
        ApiProvider.Companion.setParameters(parameters)
        return api.getFilialsForCredit(parameters)
    }

    /**
     * For the PDF preview, the parameters come from the body's info object through toParameters,
     * not from the body's other fields.
     */
    suspend fun getDocumentPreviewAsPdf(body: GetDocumentPreviewAsPdfRequestBody): ApiResponse<PreviewDocument?> {
        ApiProvider.Companion.setParameters(body.info.toParameters())
        return api.getDocumentPreviewAsPdf(body)
    }
}
