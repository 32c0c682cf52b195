/*
 * Passes each certificate synchronization request straight to ApiFcontrol and returns its
 * ApiResponse unchanged, suspending until the call completes. As a singleton with an injected
 * constructor, one instance is shared by everything the injector supplies it to.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.network.ApiFcontrol
import ru.taltavia.faktura.multibank.network.ApiResponse

@Singleton
class FcontrolRepository @Inject constructor(private val api: ApiFcontrol) {

    suspend fun getUserCertSynchronizationStatus(body: UserCertSynchronizationStatusBody)
    : ApiResponse<UserCertSynchronizationStatusResponse> {
        return api.getUserCertSynchronizationStatus(body)
    }

    suspend fun getUserCertSynchronizationFormParams(body: UserCertSynchronizationFormParamsBody)
    : ApiResponse<UserCertSynchronizationFormParamsResponse> {
        return api.getUserCertSynchronizationFormParams(body)
    }

    suspend fun registerUserCert(body: RegisterUserCertBody): ApiResponse<RegisterUserCertResponse> {
        return api.registerUserCert(body)
    }
}
