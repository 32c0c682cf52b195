/*
 * Factory contract that builds an INetworkClient on top of a given HTTPS client.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.di

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient

interface INetworkClientModule {
    fun createNetworkClient(httpsClient: IHttpsClient): INetworkClient
}
