/*
 * Declares the factory that turns an HTTPS client, Gson, key storage, a file manager, instructions
 * config and dispatchers into an instructions controller. InstructionsComponent supplies each
 * argument and keeps the result.
 */
package ru.rt.ebs.cryptosdk.core.instructions.di

import com.google.gson.Gson
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

interface IInstructionsModule {
    fun createInstructionsController(
        client: IHttpsClient,
        gson: Gson,
        instructionStorage: IKeyStorage,
        fileManager: IFileManager,
        config: InstructionsConfig,
        sdkDispatchers: ISdkDispatchers,
    ): IInstructionsController
}
