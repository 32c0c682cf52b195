/*
 * Wires the registration stack from the bottom up: the HTTPS client goes into a RegistrationApi,
 * that API and the key storage go into a RegistrationRepository, and the repository and the
 * metadata controller go into a RegistrationController.
 */
package ru.rt.ebs.cryptosdk.core.registration.di

import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.registration.controllers.IRegistrationController
import ru.rt.ebs.cryptosdk.core.registration.controllers.RegistrationController
import ru.rt.ebs.cryptosdk.core.registration.data.RegistrationRepository
import ru.rt.ebs.cryptosdk.core.registration.data.api.RegistrationApi
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

class RegistrationModule : IRegistrationModule {
    /**
     * Each call builds a new chain, so caching is left to the caller, such as
     * RegistrationComponent.
     */
    override fun createRegistrationController(
        keyStorage: IKeyStorage,
        httpsClient: IHttpsClient,
        metadataController: IMetadataController,
    ): IRegistrationController = RegistrationController(
        RegistrationRepository(
            RegistrationApi(httpsClient = httpsClient),
            keyStorage,
        ),
        metadataController,
    )
}
