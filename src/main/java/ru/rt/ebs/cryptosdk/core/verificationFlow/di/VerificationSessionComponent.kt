/*
 * Lazily creates and caches the verification session controller. It gives the controller a memory
 * key storage named by config.verificationSessionStorageName, plus the shared key storage manager
 * and common controller. release() removes that named storage and drops the cached controller, so
 * the next get builds a new controller and requests the storage again.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal class VerificationSessionComponent(
    private val verificationSessionModule: IVerificationSessionModule,
    private val storageComponent: IStorageComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig,
) : IVerificationSessionComponent {

    private var controller: IVerificationSessionController? = null

    override fun getVerificationSessionController(): IVerificationSessionController =
        controller
            ?: verificationSessionModule.createVerificationSessionController(
                keyStorage = storageComponent.memoryKeyStorage(
                    storageName = config.verificationSessionStorageName
                ),
                keyStorageManager = storageComponent.keyStorageManager,
                commonController = commonComponent.commonController,
            ).also { controller = it }

    override fun release() {
        // The storage is removed before the cache is cleared, and the old controller itself gets
        // no release call here.
        storageComponent.removeStorage(config.verificationSessionStorageName)
        controller = null
    }
}
