/*
 * Converts between the network-client models and the HTTPS layer's models. A NetworkClientRequest
 * becomes an HttpsRequest, with each multipart part mapped on its own, and an HttpsResponse
 * becomes a NetworkClientResponse.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities.extensions

import kotlin.NoWhenBranchMatchedException
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientMethod
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientMultipartBodyPart
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientRequest
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientResponse

internal fun <T> NetworkClientRequest<T>.toHttpsRequest() = HttpsRequest(
    method = when (method) {
        NetworkClientMethod.GET -> HttpsMethod.GET
        NetworkClientMethod.POST -> HttpsMethod.POST
        else -> throw NoWhenBranchMatchedException()
    },
    url = HttpsUrl.HttpsFullUrl(url),
    paths = mapOf(),
    queries = mapOf(),
    headers = headers,
    body = body,
    parts = parts.map(NetworkClientMultipartBodyPart::toMultiPartBodyPart),
)

/**
 * Copies name, type, stream and filename positionally, so the argument order must match
 * MultiPartBodyPart's constructor.
 */
internal fun NetworkClientMultipartBodyPart.toMultiPartBodyPart() = MultiPartBodyPart(
    this.name,
    this.type,
    this.inputStream,
    this.filename,
)

/**
 * The response stream is passed on as is, not read here.
 */
internal fun HttpsResponse.toNetworkClientResponse() = NetworkClientResponse(
    responseCode,
    headers,
    inputStream,
)
