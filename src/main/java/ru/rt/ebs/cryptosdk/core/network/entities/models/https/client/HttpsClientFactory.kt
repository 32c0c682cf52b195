/*
 * Keeps one HTTPS client per API label, pairing each label with a base URL and a client that is
 * only built when first requested. URLs come from addApi or, on the first getClient, from the
 * defaults derived from the SDK config. getClient then builds the client on first use, with the
 * configurator chosen by the GOST flag. removeApi drops both the URL and the client.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.supEnd
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.ApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.NoFollowRedirects
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.IHttpsClientConfiguratorSelector
import java.net.URI

class HttpsClientFactory(
    private val ebsCryptoSdkConfig: IEbsCryptoSdkConfig,
    private val apiLabelFunc: (IEbsCryptoSdkConfig) -> Map<ApiLabel, String>,
    private val gson: Gson,
    private val configuratorSelectorClient: IHttpsClientConfiguratorSelector,
    private val logger: IHttpsClientLogger,
    private val commonController: ICommonController,
    private val sdkDispatchers: ISdkDispatchers
) : IHttpsClientFactory {

    /**
     * Maps each label to its base URL. Its key set decides which clients get rebuilt when the
     * defaults load.
     */
    private val apiUrls: HashMap<ApiLabel, String> = hashMapOf()

    /**
     * Lazy wrappers, so a client is built only when getClient first asks for it.
     */
    private val clients: HashMap<ApiLabel, Lazy<IHttpsClient>> = hashMapOf()
    private var defaultsLoaded = false

    private fun createClient(apiUrl: String, useGost: Boolean, followRedirect: Boolean): IHttpsClient =
        HttpsClient(
            apiUrl,
            configuratorSelectorClient.getConfigurator(useGost),
            gson,
            followRedirect,
            logger,
            commonController,
            sdkDispatchers
        )

    override fun addApi(apiLabel: ApiLabel, uri: URI) {
        // Removing the old entry first means re-registering a label discards any client already
        // built for it.
        removeApi(apiLabel)
        val apiUrlNormalized =  uri.toString().supEnd()
        apiUrls[apiLabel] = apiUrlNormalized

        // GOST mode is captured when the API is registered, not when the client is first used
        val useGost = commonController.isUseGost
        // Labels that implement NoFollowRedirects get clients that don't follow redirects.
        val followRedirect = apiLabel !is NoFollowRedirects
        clients[apiLabel] = lazy { createClient(apiUrlNormalized, useGost, followRedirect) }
    }

    override fun getClient(apiLabel: ApiLabel): IHttpsClient {
        // Defaults from apiLabelFunc load once, on the first getClient; a label added before
        // keeps its own URL.
        if (!defaultsLoaded) {
            defaultsLoaded = true
            apiLabelFunc(ebsCryptoSdkConfig).forEach {
                if (it.key !in apiUrls) apiUrls[it.key] = it.value
            }
            // Every URL, including ones added through addApi, gets a fresh lazy client here, so
            // its GOST mode becomes the one current at this first getClient.
            apiUrls.forEach {
                val apiUrl = it.value
                val useGost = commonController.isUseGost
                val followRedirect = it.key !is NoFollowRedirects
                clients[it.key] = lazy { createClient(apiUrl, useGost, followRedirect) }
            }
        }

        // An unregistered or removed label throws IllegalArgumentException instead of returning
        // null.
        return clients[apiLabel]?.value ?: throw IllegalArgumentException("No HttpsClient for label $apiLabel")
    }

    /**
     * Once the defaults have loaded, a removed default label stays gone. If it is removed before
     * the first getClient, it comes back with its default URL.
     */
    override fun removeApi(apiLabel: ApiLabel) {
        apiUrls.remove(apiLabel)
        clients.remove(apiLabel)
    }
}
