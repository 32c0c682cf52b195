package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Full card data. Each call sends the app's ephemeral public key (JWK) and gets back
 * {"payload": compact JWE} sealed to that key.
 */
interface ApiFullCardDetails {
    @POST("json/getCardPanExpDate")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getCardPanExpDate(@FieldMap parameters: Map<String, String>): ApiResponse<Map<String, String>>

    @POST("json/getCvv")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getCvv(@FieldMap parameters: Map<String, String>): ApiResponse<Map<String, String>>
}
