package ru.taltavia.faktura.multibank.map

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.network.ApiResponse

/** The bank's service points for the map (bic: the bank). */
interface ApiBankPoints {
    @POST("json/getBankPoints")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getBankPoints(@FieldMap parameters: Map<String, String>): ApiResponse<BankPoints?>
}
