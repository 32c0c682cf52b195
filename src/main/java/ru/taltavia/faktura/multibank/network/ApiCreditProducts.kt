/*
 * Declares two suspend Retrofit calls for credit products, both posted to paths under json/ and
 * answered in ApiResponse wrappers: the first sends a form-encoded map, the second a JSON body.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.Fillials
import ru.taltavia.faktura.multibank.model.PreviewDocument
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.GetDocumentPreviewAsPdfRequestBody

/** Credit products: service points of a city and the preview of a loan document. */
interface ApiCreditProducts {
    /**
     * Each map entry becomes one field of the url-encoded body, and the returned payload may be
     * null.
     */
    @POST("json/getFilialsForCredit")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getFilialsForCredit(@FieldMap parameters: Map<String?, String?>): ApiResponse<Fillials?>

    /**
     * The request object is sent as the JSON body, and a null preview payload is allowed.
     */
    @POST("json/getDocumentPreviewAsPdf")
    @Headers("Content-Type:application/json")
    suspend fun getDocumentPreviewAsPdf(@Body body: GetDocumentPreviewAsPdfRequestBody): ApiResponse<PreviewDocument?>
}
