/*
 * Factory contract that AdapterComponent uses to build the adapter controller. Every collaborator,
 * from the HTTPS client to the allowed redirect host set, is passed in as an argument, and
 * AdapterModule is the implementation that assembles the layers.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal interface IAdapterModule {

    fun createAdapterController(
        adapterClient: IHttpsClient,
        keyStorage: IKeyStorage,
        verificationSessionController: IVerificationSessionController,
        sdkDispatchers: ISdkDispatchers,
        allowedRedirectHosts: Set<String>
    ): IAdapterController
}
