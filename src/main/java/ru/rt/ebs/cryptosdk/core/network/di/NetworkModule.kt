/*
 * Builds the concrete network objects: an HTTPS client factory and a lenient Gson. The factory is
 * wired with the label-to-URL mapper, a configurator selector over a default SSL configurator and
 * a TLS-based crypto configurator, a logger, the common controller and the dispatchers. Every call
 * constructs new instances, which is why NetworkComponent caches what it gets.
 */
package ru.rt.ebs.cryptosdk.core.network.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.HttpsClientFactory
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.HttpsClientLogger
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClientFactory
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.HttpsClientConfiguratorSelector
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.HttpsClientSSLCryptoConfigurator
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.HttpsClientSSLDefaultConfigurator
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSFactory

internal class NetworkModule : INetworkModule {

    /**
     * The tlsFactory reaches only the crypto configurator. The default configurator takes no
     * arguments, and the selector is given both configurators.
     */
    override fun createHttpsClientFactory(
        ebsCryptoSdkConfig: IEbsCryptoSdkConfig,
        gson: Gson,
        tlsFactory: ITLSFactory,
        commonController: ICommonController,
        sdkDispatchers: ISdkDispatchers
    ): IHttpsClientFactory =
        HttpsClientFactory(
            ebsCryptoSdkConfig = ebsCryptoSdkConfig,
            apiLabelFunc = ApiLabelUrlMapper,
            gson = gson,
            configuratorSelectorClient = HttpsClientConfiguratorSelector(
                defaultConfigurator = HttpsClientSSLDefaultConfigurator(),
                cryptoConfigurator = HttpsClientSSLCryptoConfigurator(tlsFactory)
            ),
            logger = HttpsClientLogger(),
            commonController = commonController,
            sdkDispatchers = sdkDispatchers
        )

    /**
     * Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names or
     * single-quoted strings.
     */
    override fun createGson(): Gson = GsonBuilder()
        .setLenient()
        .create()
}
