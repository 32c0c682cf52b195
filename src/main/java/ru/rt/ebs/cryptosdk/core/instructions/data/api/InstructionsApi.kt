/*
 * Makes the two instructions network calls as GET requests through the client held by BaseApi. The
 * metadata call targets the fixed API path and asks the client to decode the body into
 * InstructionsMetadata. The file call targets a full URL given by the caller and returns the raw
 * response.
 */
package ru.rt.ebs.cryptosdk.core.instructions.data.api

import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsMetadata
import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl

internal class InstructionsApi(client: IHttpsClient) : BaseApi(client), IInstructionsApi {
    /**
     * Passing the class tells makeRequest which type to decode the response into.
     */
    override suspend fun getInstructionsMetadata(): InstructionsMetadata? {
        return client.makeRequest(
            HttpsRequest.Builder(
                method = HttpsMethod.GET,
                url = HttpsUrl.HttpsApiUrl(IInstructionsApi.INSTRUCTIONS_API)
            ).build(),
            InstructionsMetadata::class.java
        )
    }

    /**
     * The response is returned undecoded so the repository can read its input stream as bytes.
     */
    override suspend fun getInstructionsFile(url: String): HttpsResponse {
        return client.makeRequest(
            HttpsRequest.Builder(
                method = HttpsMethod.GET,
                url = HttpsUrl.HttpsFullUrl(url)
            ).build()
        )
    }
}
