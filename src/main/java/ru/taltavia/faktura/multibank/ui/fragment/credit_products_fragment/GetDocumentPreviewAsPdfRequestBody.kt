/*
 * Request body for the PDF preview, carrying the product id, the document type and an info object.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

data class GetDocumentPreviewAsPdfRequestBody(
    @Transient val code: String? = null,
    val requestObject: RequestObject? = null,
    val docType: String,
    val info: InfoObjectForBody = InfoObjectForBody.Companion.newInstance(code)
) {
    data class RequestObject(
        val productId: Long
    )
}
