/*
 * Sends a NetworkClientRequest by turning it into the HTTPS layer's request, passing it to the
 * inherited client's non-suspending call and turning the result back into a NetworkClientResponse.
 * It does no host check of its own; NetworkClient does that before calling execute.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.data.api

import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientRequest
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientResponse
import ru.rt.ebs.cryptosdk.core.networkClient.entities.extensions.toHttpsRequest
import ru.rt.ebs.cryptosdk.core.networkClient.entities.extensions.toNetworkClientResponse

internal class NetworkClientApi(httpsClient: IHttpsClient) : BaseApi(httpsClient), INetworkClientApi {
    override fun <T> execute(request: NetworkClientRequest<T>): NetworkClientResponse {
        return client.makeRequestNotSuspend(request.toHttpsRequest()).toNetworkClientResponse()
    }
}
