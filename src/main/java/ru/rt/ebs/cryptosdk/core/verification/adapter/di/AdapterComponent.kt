/*
 * Supplies one adapter controller, built on first access from the network, storage, verification
 * session and common components and then reused until release. Release deletes the adapter's named
 * memory storage and drops the cached controller. The next access therefore builds a fresh
 * controller and calls memoryKeyStorage again with the same storage name.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.AdapterApiLabel
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationSessionComponent

internal class AdapterComponent(
    private val adapterModule: IAdapterModule,
    private val storageComponent: IStorageComponent,
    private val networkComponent: INetworkComponent,
    private val verificationSessionComponent: IVerificationSessionComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig
) : IAdapterComponent {

    /**
     * Null before the first access and after release; the getter fills it.
     */
    private var cachedAdapterController: IAdapterController? = null

    override val adapterController: IAdapterController
        get() {
            if (cachedAdapterController == null) {
                cachedAdapterController = adapterModule.createAdapterController(
                    networkComponent.httpsClient(AdapterApiLabel),
                    storageComponent.memoryKeyStorage(config.adapterStorageName),
                    verificationSessionComponent.verificationSessionController,
                    commonComponent.sdkDispatchers,
                    config.ebsCryptoSdkConfig.allowedRedirectHosts
                )
            }
            return cachedAdapterController!!
        }

    /**
     * Storage is removed before the cache is cleared. A controller a caller still holds keeps the
     * key storage it was created with.
     */
    override fun release() {
        storageComponent.removeStorage(config.adapterStorageName)
        cachedAdapterController = null
    }
}
