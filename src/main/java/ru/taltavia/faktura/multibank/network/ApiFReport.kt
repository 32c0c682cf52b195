package ru.taltavia.faktura.multibank.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.freport.FpsC2cFReport

/** Retrofit service of the FReport channel (error reports of transfers). */
interface ApiFReport {

    @POST("report")
    fun sendReport(@Body report: FpsC2cFReport): Call<ResponseBody>
}
