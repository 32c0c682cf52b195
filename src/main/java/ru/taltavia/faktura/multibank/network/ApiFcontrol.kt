/*
 * Declares three suspend Retrofit calls around user certificate synchronization: fetching form
 * parameters, reading a status and registering a certificate. Each posts its own body type as JSON
 * and returns ApiResponse of a matching model. A coroutine caller therefore gets the parsed
 * result, or an exception when the HTTP call fails.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.RegisterUserCertBody
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.RegisterUserCertResponse
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.UserCertSynchronizationFormParamsBody
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.UserCertSynchronizationFormParamsResponse
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.UserCertSynchronizationStatusBody
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.UserCertSynchronizationStatusResponse

interface ApiFcontrol {
    /**
     * The header names JSON; the body is serialized by whichever converter the Retrofit instance
     * carries.
     */
    @POST("json/getUserCertSynchronizationFormParams")
    @Headers("Content-Type:application/json")
    suspend fun getUserCertSynchronizationFormParams(
        @Body body: UserCertSynchronizationFormParamsBody
    ): ApiResponse<UserCertSynchronizationFormParamsResponse>

    @POST("json/getUserCertSynchronizationStatus")
    @Headers("Content-Type:application/json")
    suspend fun getUserCertSynchronizationStatus(
        @Body body: UserCertSynchronizationStatusBody
    ): ApiResponse<UserCertSynchronizationStatusResponse>

    @POST("json/registerUserCert")
    @Headers("Content-Type:application/json")
    suspend fun registerUserCert(
        @Body body: RegisterUserCertBody
    ): ApiResponse<RegisterUserCertResponse>
}
