/*
 * Lazily builds one registration controller and caches it until released. The key storage, HTTPS
 * client and metadata controller are requested from their components only when a new controller is
 * built.
 */
package ru.rt.ebs.cryptosdk.core.registration.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.metadata.di.IMetadataComponent
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.RegistrationApiLabel
import ru.rt.ebs.cryptosdk.core.registration.controllers.IRegistrationController
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent

internal class RegistrationComponent(
    private val registrationModule: IRegistrationModule,
    private val storageComponent: IStorageComponent,
    private val networkComponent: INetworkComponent,
    private val metadataComponent: IMetadataComponent,
    private val config: ICoreConfig,
) : IRegistrationComponent {

    /**
     * Null until the first getRegistrationController call, and null again after release.
     */
    private var registrationController: IRegistrationController? = null

    override fun getRegistrationController(): IRegistrationController {
        return registrationController ?: registrationModule.createRegistrationController(
            keyStorage = storageComponent.encryptedKeyStorage(config.registrationStorageName),
            httpsClient = networkComponent.httpsClient(RegistrationApiLabel),
            metadataController = metadataComponent.metadataController,
        ).also {
            registrationController = it
        }
    }

    override fun release() {
        // Drops the cached controller, so the next getRegistrationController call builds a fresh
        // one with newly requested dependencies.
        registrationController = null
    }
}
