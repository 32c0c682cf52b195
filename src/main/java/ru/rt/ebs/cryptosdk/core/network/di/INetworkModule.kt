/*
 * Declares the builders that a network component uses to create its HTTPS client factory and its
 * Gson. The factory needs the SDK config, a Gson, a TLS factory, the common controller and the SDK
 * dispatchers.
 */
package ru.rt.ebs.cryptosdk.core.network.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClientFactory
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSFactory

internal interface INetworkModule {

    fun createHttpsClientFactory(
        ebsCryptoSdkConfig: IEbsCryptoSdkConfig,
        gson: Gson,
        tlsFactory: ITLSFactory,
        commonController: ICommonController,
        sdkDispatchers: ISdkDispatchers
    ): IHttpsClientFactory

    fun createGson(): Gson
}
