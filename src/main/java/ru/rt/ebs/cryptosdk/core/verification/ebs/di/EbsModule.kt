/*
 * Builds the EBS controller in layers. A fresh EbsApi wraps the given HTTPS client, and an
 * EbsRepository combines it with Gson, the file manager and the key storage. That repository goes
 * to EbsController together with the metadata, instructions, adapter and dispatcher dependencies.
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
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.EbsController
import ru.rt.ebs.cryptosdk.core.verification.ebs.data.EbsRepository
import ru.rt.ebs.cryptosdk.core.verification.ebs.data.api.EbsApi

internal class EbsModule: IEbsModule {

    override fun createEbsController(
        ebsClient: IHttpsClient,
        gson: Gson,
        fileManager: IFileManager,
        keyStorage: IKeyStorage,
        metadataInteractor: IMetadataController,
        instructionsInteractor: IInstructionsController,
        adapterController: IAdapterController,
        sdkDispatchers: ISdkDispatchers
    ): EbsController {
        // Each call constructs a new API, repository and controller, so controllers built here
        // never share those instances. The declared return type narrows IEbsModule's
        // IEbsController to the concrete EbsController.
        return EbsController(
            EbsRepository(EbsApi(ebsClient), gson, fileManager, keyStorage),
            metadataInteractor,
            instructionsInteractor,
            adapterController,
            sdkDispatchers
        )
    }
}
