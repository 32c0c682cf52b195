/*
 * Performs the one HTTP call of the consumer verification step. It sends a POST to the resvrf path
 * with caller-supplied headers and the request body, and the client inherited from BaseApi parses
 * the reply into ResVrfResponse.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.data.api

import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl
import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models.ResVrfRequest
import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models.ResVrfResponse

internal class ConsumerApi(httpsClient: IHttpsClient) : BaseApi(httpsClient), IConsumerApi {

    override suspend fun resVrf(headers: Map<String, String>, body: ResVrfRequest): ResVrfResponse {
        // The path is the shared constant on IConsumerApi, so the interface and this class cannot
        // drift apart.
        val url = HttpsUrl.HttpsApiUrl(IConsumerApi.RES_VRF_API)
        val request = HttpsRequest.Builder(method = HttpsMethod.POST, url = url)
            .addHeaders(headers)
            .setBody(body)
            .build()
        // Nothing here catches errors, so any failure from makeRequest reaches the repository and
        // its callers.
        return client.makeRequest(request, ResVrfResponse::class.java)
    }

}
