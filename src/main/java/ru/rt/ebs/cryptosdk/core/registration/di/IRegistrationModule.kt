/*
 * Factory contract that builds a registration controller from a key storage, an HTTPS client and a
 * metadata controller, so the component can change how the controller is assembled.
 */
package ru.rt.ebs.cryptosdk.core.registration.di

import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.registration.controllers.IRegistrationController
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

interface IRegistrationModule {
    fun createRegistrationController(
        keyStorage: IKeyStorage,
        httpsClient: IHttpsClient,
        metadataController: IMetadataController,
    ): IRegistrationController
}
