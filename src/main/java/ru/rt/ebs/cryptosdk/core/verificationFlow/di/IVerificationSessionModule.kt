/*
 * Builds the verification session controller from a key storage, a key storage manager and the
 * common controller. VerificationSessionComponent supplies the storage from memoryKeyStorage,
 * named by the core config.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal interface IVerificationSessionModule {

    fun createVerificationSessionController(
        keyStorage: IKeyStorage,
        keyStorageManager: IKeyStorageManager,
        commonController: ICommonController,
    ): IVerificationSessionController
}
