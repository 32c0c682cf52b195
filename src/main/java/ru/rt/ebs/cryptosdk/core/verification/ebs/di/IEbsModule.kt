/*
 * Abstracts construction of the EBS controller, so EbsComponent depends on this factory interface
 * rather than on the concrete EbsModule.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController

internal interface IEbsModule {

    /**
     * Implementations receive every dependency ready-made and only assemble them. EbsComponent
     * supplies the labelled HTTPS client and the key storage named by the core config.
     */
    fun createEbsController(
        ebsClient: IHttpsClient,
        gson: Gson,
        fileManager: IFileManager,
        keyStorage: IKeyStorage,
        metadataInteractor: IMetadataController,
        instructionsInteractor: IInstructionsController,
        adapterController: IAdapterController,
        sdkDispatchers: ISdkDispatchers
    ): IEbsController
}
