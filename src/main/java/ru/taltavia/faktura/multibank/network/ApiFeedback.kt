/*
 * Retrofit service for bank feedback: feedbackForm fetches the FeedbackForm, and sendFeedback
 * posts a message. Both send form-encoded fields and return ApiResponse, whose adapter yields an
 * Error when resultCode is not 0.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.FeedbackForm

/** Feedback to the bank: the form (subjects, addresses) and sending a message. */
interface ApiFeedback {
    @POST("json/feedbackForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun feedbackForm(@FieldMap parameters: Map<String, String>): ApiResponse<FeedbackForm>

    @POST("json/sendFeedback")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun sendFeedback(@FieldMap parameters: Map<String, String>): ApiResponse<Any>
}
