/*
 * Creates a new session controller on each call. It wraps the given key storage in a
 * VerificationSessionRepository, which keeps the res secret there, and passes the key storage
 * manager and common controller straight through. Caching is left to VerificationSessionComponent.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.VerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.data.VerificationSessionRepository

internal class VerificationSessionModule : IVerificationSessionModule {

    override fun createVerificationSessionController(
        keyStorage: IKeyStorage,
        keyStorageManager: IKeyStorageManager,
        commonController: ICommonController,
    ): IVerificationSessionController =
        VerificationSessionController(
            verificationSessionRepository = VerificationSessionRepository(
                keyStorage = keyStorage
            ),
            keyStorageManager = keyStorageManager,
            commonController = commonController,
        )
}
