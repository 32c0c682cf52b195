/*
 * Builds the instructions controller from concrete parts. The HTTPS client goes into
 * InstructionsApi, and the API goes with Gson, storage, file manager and config into
 * InstructionsRepository. The repository, a CryptoPro checksum calculator and the dispatchers then
 * go into InstructionsController.
 */
package ru.rt.ebs.cryptosdk.core.instructions.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.instructions.controllers.InstructionsController
import ru.rt.ebs.cryptosdk.core.instructions.data.InstructionsRepository
import ru.rt.ebs.cryptosdk.core.instructions.data.api.InstructionsApi
import ru.rt.ebs.cryptosdk.core.instructions.entities.cryptopro.CryptoProChecksumCalculator
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

class InstructionsModule : IInstructionsModule {
    override fun createInstructionsController(
        client: IHttpsClient,
        gson: Gson,
        instructionStorage: IKeyStorage,
        fileManager: IFileManager,
        config: InstructionsConfig,
        sdkDispatchers: ISdkDispatchers,
    ): IInstructionsController {
        // Each call builds new API, repository, calculator and controller objects, and reuse is
        // left to InstructionsComponent.
        return InstructionsController(
            InstructionsRepository(InstructionsApi(client), gson, instructionStorage, fileManager, config),
            CryptoProChecksumCalculator(),
            sdkDispatchers
        )
    }
}
