/*
 * Declares the Retrofit calls for changing a card PIN: a JSON call that creates a PIN session, and
 * a form-encoded call that submits the change.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.CreatePinSessionResponse
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.CardChangePinRequestBody

interface ApiCardChangePin {
    @POST("json/createPinSession")
    @Headers("Content-Type:application/json")
    suspend fun createPinSession(
        @Body body: CardChangePinRequestBody,
    ): ApiResponse<CreatePinSessionResponse>

    /**
     * Sends the map as form fields and maps the reply to ApiResponse<Any>, so the payload stays
     * untyped.
     */
    @POST("json/changeCardPin")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun changeCardPin(@FieldMap parameters: Map<String, String?>): ApiResponse<Any>
}
