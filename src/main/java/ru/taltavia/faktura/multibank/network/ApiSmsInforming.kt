/*
 * Retrofit service that fetches CardSmsInformingSettings through a form-encoded POST; a nonzero
 * resultCode reaches the caller as ApiResponse.Error.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.CardSmsInformingSettings

interface ApiSmsInforming {
    @POST("json/getCardSmsSettings")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getCardSmsSettings(@FieldMap parameters: Map<String, String?>): ApiResponse<CardSmsInformingSettings>
}
