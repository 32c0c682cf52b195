/*
 * Implements both registration calls the same way: it builds a POST request to the endpoint's
 * relative path, copies the caller's headers, attaches the request model as the body, and hands
 * the request to the client inherited from BaseApi.
 */
package ru.rt.ebs.cryptosdk.core.registration.data.api

import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl
import ru.rt.ebs.cryptosdk.core.registration.entities.models.RegisterInstanceRequest
import ru.rt.ebs.cryptosdk.core.registration.entities.models.RegisterInstanceResponse
import ru.rt.ebs.cryptosdk.core.registration.entities.models.UpdateRegistrationRequest

class RegistrationApi(httpsClient: IHttpsClient) : BaseApi(httpsClient), IRegistrationApi {

    override fun registerInstance(
        headers: Map<String, String>,
        body: RegisterInstanceRequest,
    ): RegisterInstanceResponse? {
        val httpsRequest = HttpsRequest.Builder(
            HttpsMethod.POST,
            HttpsUrl.HttpsApiUrl(IRegistrationApi.REGISTRATION_API),
        ).addHeaders(headers).setBody(body).build()

        // Uses the non-suspending client call and passes the response class, so the result comes
        // back typed as RegisterInstanceResponse; a null result goes to the caller unchanged.
        return client.makeRequestNotSuspend(httpsRequest, RegisterInstanceResponse::class.java)
    }

    override suspend fun updateRegistration(
        headers: Map<String, String>,
        body: UpdateRegistrationRequest,
    ): HttpsResponse {
        val httpsRequest = HttpsRequest.Builder(
            HttpsMethod.POST,
            HttpsUrl.HttpsApiUrl(IRegistrationApi.UPDATE_REGISTRATION_API),
        ).addHeaders(headers).setBody(body).build()

        // No response type is given here, so the caller gets the HttpsResponse itself and must
        // interpret it.
        return client.makeRequest(httpsRequest)
    }
}
