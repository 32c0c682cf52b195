/*
 * Builds the two EBS POST requests and runs them through the HTTPS client. Both take optional path
 * values and headers, with null read as empty, against fixed API paths from IEbsApi. The negotiate
 * call sends a body and parses the answer as JSON. The upload sends multipart parts and returns
 * the raw response so the caller can read its headers.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.data.api

import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.VerificationsNegotiateRequest

internal class EbsApi(client: IHttpsClient) : BaseApi(client), IEbsApi {
    override suspend fun getVerificationsNegotiate(
        paths: Map<String, String>?,
        headers: Map<String, String>?,
        body: VerificationsNegotiateRequest?
    ): JSONObject {
        val request = HttpsRequest.Builder(HttpsMethod.POST, HttpsUrl.HttpsApiUrl(IEbsApi.NEGOTIATE_API))
            .addPaths(paths.orEmpty())
            .addHeaders(headers.orEmpty())
            .setBody(body)
            .build()
        val response = client.makeRequest(request)
        // Reads the full body as UTF-8 and closes it; a body that is not JSON makes JSONObject
        // throw.
        return JSONObject(response.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    override suspend fun uploadVerifications(
        paths: Map<String, String>?,
        headers: Map<String, String>?,
        parts: List<MultiPartBodyPart>?
    ): HttpsResponse {
        val request = HttpsRequest.Builder(HttpsMethod.POST, HttpsUrl.HttpsApiUrl(IEbsApi.UPLOAD_API))
            .addPaths(paths.orEmpty())
            .addHeaders(headers.orEmpty())
            .addParts(parts.orEmpty())
            .build()
        return client.makeRequest(request)
    }

    /**
     * Changes the base URL on the client this API was built with.
     */
    override fun changeBaseUrl(url: String) = client.changeBaseUrl(url)
}
