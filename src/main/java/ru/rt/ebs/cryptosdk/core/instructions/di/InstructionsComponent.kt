/*
 * Holds the SDK's instructions controller and builds it only when first asked for. Its
 * dependencies come from the network, storage and common components and from the core config. The
 * first getInstructionsController call builds the controller through the module. Later calls
 * return that same instance until release clears it.
 */
package ru.rt.ebs.cryptosdk.core.instructions.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.InstructionsApiLabel
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent

internal class InstructionsComponent(
    private val instructionsModule: IInstructionsModule,
    private val networkComponent: INetworkComponent,
    private val storageComponent: IStorageComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig,
) : IInstructionsComponent {
    private var instructionsController: IInstructionsController? = null

    override fun getInstructionsController(): IInstructionsController {
        // The also block stores the new controller, so the module is only called while the cache
        // is empty. The client is the one labelled for the instructions API, and key storage is
        // the encrypted store named by instructionsStorageName.
        return instructionsController ?: instructionsModule.createInstructionsController(
            client = networkComponent.httpsClient(label = InstructionsApiLabel),
            gson = networkComponent.getGson(),
            instructionStorage = storageComponent.encryptedKeyStorage(
                storageName = config.instructionsStorageName
            ),
            fileManager = storageComponent.getFileManager(),
            config = InstructionsConfig(
                instructionsFolderName = config.instructionsFolderName,
                instructionsFileName = config.instructionsFileName,
            ),
            sdkDispatchers = commonComponent.getSdkDispatchers()
        ).also { instructionsController = it }
    }

    /**
     * Drops only the reference, so the next getInstructionsController call builds a new
     * controller.
     */
    override fun release() {
        instructionsController = null
    }
}
