/*
 * Lazily builds and caches a Gson and an HTTPS client factory from the network module. It takes
 * the TLS factory from the security component and the controller and dispatchers from the common
 * component. Clients for each label come from the cached factory, and release drops both caches so
 * that the next call rebuilds them.
 */
package ru.rt.ebs.cryptosdk.core.network.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.network.entities.models.ApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClientFactory
import ru.rt.ebs.cryptosdk.core.security.di.ISecurityComponent

internal class NetworkComponent(
    private val networkModule: INetworkModule,
    private val securityComponent: ISecurityComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig
) : INetworkComponent {

    private var gsonInstance: Gson? = null

    private var httpsClientFactoryInstance: IHttpsClientFactory? = null

    override fun httpsClient(label: ApiLabel): IHttpsClient = getHttpsClientFactory().getClient(label)

    override fun getHttpsClientFactory(): IHttpsClientFactory {
        // On first use the factory is given a new Gson from createGson, not the one cached by
        // getGson, so the two are separate instances.
        return httpsClientFactoryInstance ?: networkModule.createHttpsClientFactory(
            config.ebsCryptoSdkConfig,
            networkModule.createGson(),
            securityComponent.securityController.getTLSFactory(),
            commonComponent.commonController,
            commonComponent.sdkDispatchers
        ).also {
            httpsClientFactoryInstance = it
        }
    }

    override fun getGson(): Gson = gsonInstance ?: networkModule.createGson().also {
        gsonInstance = it
    }

    override fun release() {
        gsonInstance = null
        httpsClientFactoryInstance = null
    }
}
