/*
 * Declares what the network component exposes: HTTPS clients per API label, the factory that
 * builds them, and a Gson. It also carries the release contract inherited from IComponent.
 */
package ru.rt.ebs.cryptosdk.core.network.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.ApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClientFactory

internal interface INetworkComponent : IComponent {

    fun httpsClient(label: ApiLabel): IHttpsClient

    fun getHttpsClientFactory(): IHttpsClientFactory

    fun getGson(): Gson
}
