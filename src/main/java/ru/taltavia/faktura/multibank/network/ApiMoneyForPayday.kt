/*
 * One form-encoded POST, sendStranaExpressLoanData, sends the fields in the caller's map;
 * ApiResponse<Any> reports success through resultCode 0, not through a typed payload.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/** Retrofit service of the payday-loan screens. */
interface ApiMoneyForPayday {
    @POST("json/sendStranaExpressLoanData")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun sendStranaExpressLoanData(@FieldMap parameters: Map<String, String>): ApiResponse<Any>
}
