package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.ConfirmGroupPaymentRequestBody

/** Retrofit service of the group payment's last step: the orders of the group paid together. */
interface ApiConfirmGroup {
    @POST("json/confirmGroupPayment")
    @Headers("Content-Type:application/json")
    suspend fun confirmGroupPayment(@Body body: ConfirmGroupPaymentRequestBody): ApiResponse<Any>
}
