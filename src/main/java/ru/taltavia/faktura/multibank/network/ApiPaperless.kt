package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.PaperlessPackageState

/** Paperless signing of a document package (the BBO screens). */
interface ApiPaperless {
    /** The state of the package: the signing page's link once the bank has prepared it. */
    @POST("json/getPaperlessPackageState")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getPackageState(@FieldMap parameters: Map<String, String>): ApiResponse<PaperlessPackageState>
}
