package ru.taltavia.faktura.multibank.network.frame_call_point

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import ru.taltavia.faktura.multibank.network.ApiResponse

/**
 * A frame call point: the bank's service names a partner API and a token for it; that API, called
 * with the token, gives the page to open.
 */
interface ApiFrameCallPoint {
    @POST("json/getFrameCallPoint")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getFrameCallPoint(@FieldMap parameters: Map<String, String>): ApiResponse<FrameApiTO>

    @GET
    suspend fun getUrl(@Url bankApi: String, @Header("Authorization") authorization: String): UrlResponse
}
