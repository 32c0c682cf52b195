package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.ConfirmGroupPaymentRequestBody

/** Retrofit service that confirms (or cancels) the orders of a group payment at once. */
interface ApiConfirmGroup {
    @POST("json/confirmGroupPayment")
    @Headers("Content-Type:application/json")
    suspend fun confirmGroupPayment(@Body body: ConfirmGroupPaymentRequestBody): ApiResponse<Any>
}
