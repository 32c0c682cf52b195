/*
 * Wraps the given HTTPS client in NetworkClientApi, then in the host-checking NetworkClient. Each
 * call returns new instances, so any reuse is up to the caller.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.di

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.networkClient.data.api.NetworkClientApi
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClient

internal class NetworkClientModule : INetworkClientModule {
    override fun createNetworkClient(httpsClient: IHttpsClient): INetworkClient {
        return NetworkClient(NetworkClientApi(httpsClient))
    }
}
