/*
 * Sends the two PIN-change requests through ApiCardChangePin. Each method passes its parameters to
 * ApiProvider.setParameters before making the API call, so that step stays ahead of the request.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import javax.inject.Inject

import ru.taltavia.faktura.multibank.model.CreatePinSessionResponse
import ru.taltavia.faktura.multibank.model.EphemeralPublicKey
import ru.taltavia.faktura.multibank.network.ApiCardChangePin
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.CardChangePinRequestBody
import ru.taltavia.faktura.multibank.util.FakturaApp

class CardChangePinRepository @Inject constructor(private val api: ApiCardChangePin) {

    /**
     * Create 'create pin' session.
     */
    suspend fun createPinSession(
        accountId: String,
        auxInfoCode: String,
        publicKey: String
    ): ApiResponse<CreatePinSessionResponse> {
        // The JWK string from the interactor is parsed back into EphemeralPublicKey, so it travels
        // as a structured field of the request object.
        val ephemeralPublicKey: EphemeralPublicKey =
            FakturaApp.gson.fromJson(publicKey, EphemeralPublicKey::class.java)
        val body = CardChangePinRequestBody(
            requestObject = CardChangePinRequestBody.RequestObject(accountId, auxInfoCode, ephemeralPublicKey)
        )
        ApiProvider.setParameters(body.info.toParameters())
        return api.createPinSession(body)
    }

    /**
     * Change card pin code.
     */
    suspend fun changeCardPin(parameters: Map<String, String>): ApiResponse<Any> {
        // The same map serves as both the ApiProvider parameters and the request payload.
        ApiProvider.setParameters(parameters)
        return api.changeCardPin(parameters)
    }
}
