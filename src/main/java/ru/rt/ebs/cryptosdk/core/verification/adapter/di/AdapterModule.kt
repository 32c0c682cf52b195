/*
 * Wires the adapter stack from the bottom up: an AdapterApi over the given HTTPS client, an
 * AdapterRepository over that API and the key storage, and an AdapterController over the
 * repository. Each call builds a new, independent set of these objects, and caching is left to the
 * caller.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.AdapterController
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.adapter.data.AdapterRepository
import ru.rt.ebs.cryptosdk.core.verification.adapter.data.api.AdapterApi
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal class AdapterModule : IAdapterModule {

    override fun createAdapterController(
        adapterClient: IHttpsClient,
        keyStorage: IKeyStorage,
        verificationSessionController: IVerificationSessionController,
        sdkDispatchers: ISdkDispatchers,
        allowedRedirectHosts: Set<String>
    ): IAdapterController {

        // The adapter URI and the port-append flag are read from the session's current request
        // scheme once, at creation. A controller built here keeps those values.
        val adapterApi = AdapterApi(
            client = adapterClient,
            adapterApiUri = verificationSessionController.verificationRequestScheme.adapterApiUri,
            isAppendAdapterPort =
                verificationSessionController.verificationRequestScheme.isAppendAdapterPort
        )

        // allowedRedirectHosts goes only to the repository and is not passed to the API.
        val adapterRepository = AdapterRepository(
            adapterApi = adapterApi,
            keyStorage = keyStorage,
            allowedRedirectHosts = allowedRedirectHosts
        )

        return AdapterController(
            adapterRepository = adapterRepository,
            verificationSessionController = verificationSessionController,
            sdkDispatchers = sdkDispatchers
        )
    }
}
