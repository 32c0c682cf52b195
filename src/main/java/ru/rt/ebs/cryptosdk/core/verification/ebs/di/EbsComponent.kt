/*
 * Assembles the EBS controller from dependencies drawn from the shared network, storage, metadata,
 * instructions, adapter and common components, then hands them to the module factory. The key
 * storage is looked up by config.ebsStorageName, and release removes storage under that same name,
 * so both calls depend on one config value.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.instructions.di.IInstructionsComponent
import ru.rt.ebs.cryptosdk.core.metadata.di.IMetadataComponent
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.EbsApiLabel
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.IAdapterComponent
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController

internal class EbsComponent(
    private val ebsModule: IEbsModule,
    private val networkComponent: INetworkComponent,
    private val storageComponent: IStorageComponent,
    private val metadataComponent: IMetadataComponent,
    private val instructionsComponent: IInstructionsComponent,
    private val adapterComponent: IAdapterComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig,
) : IEbsComponent {

    /**
     * Delegates to ebsModule on every call and fetches each dependency again, so nothing is cached
     * in this component. The HTTPS client is the one registered under EbsApiLabel.
     */
    override fun getEbsController(): IEbsController {
        return ebsModule.createEbsController(
            networkComponent.httpsClient(EbsApiLabel),
            networkComponent.getGson(),
            storageComponent.getFileManager(),
            storageComponent.memoryKeyStorage(config.ebsStorageName),
            metadataComponent.getMetadataController(),
            instructionsComponent.getInstructionsController(),
            adapterComponent.adapterController,
            commonComponent.sdkDispatchers
        )
    }

    /**
     * Removes only the EBS key storage named in the config and leaves the other components
     * untouched.
     */
    override fun release() {
        storageComponent.removeStorage(config.ebsStorageName)
    }
}
