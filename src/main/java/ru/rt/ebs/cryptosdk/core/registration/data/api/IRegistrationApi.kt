/*
 * Declares the two registration calls and their endpoint paths: a blocking call that registers an
 * instance and may return no response, and a suspending call that sends a registration update and
 * returns the raw response.
 */
package ru.rt.ebs.cryptosdk.core.registration.data.api

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.registration.entities.models.RegisterInstanceRequest
import ru.rt.ebs.cryptosdk.core.registration.entities.models.RegisterInstanceResponse
import ru.rt.ebs.cryptosdk.core.registration.entities.models.UpdateRegistrationRequest

interface IRegistrationApi {
    fun registerInstance(headers: Map<String, String>, body: RegisterInstanceRequest): RegisterInstanceResponse?

    suspend fun updateRegistration(headers: Map<String, String>, body: UpdateRegistrationRequest): HttpsResponse

    companion object {
        const val REGISTRATION_API = "kpm/api/v1/RegUnit"
        const val UPDATE_REGISTRATION_API = "kpm/api/v1/UpdateRegStatus"
    }
}
