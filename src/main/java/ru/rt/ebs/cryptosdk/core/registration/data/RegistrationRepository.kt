/*
 * Persists the install and program IDs in key storage and calls the registration API. Each setter
 * and remover saves at once, so a value survives as soon as it is assigned. Every exception from
 * the network calls comes out wrapped in RegistrationEbsException.
 */
package ru.rt.ebs.cryptosdk.core.registration.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.Network
import ru.rt.ebs.cryptosdk.core.registration.data.api.IRegistrationApi
import ru.rt.ebs.cryptosdk.core.registration.entities.exceptions.RegistrationEbsException
import ru.rt.ebs.cryptosdk.core.registration.entities.models.RegisterInstanceRequest
import ru.rt.ebs.cryptosdk.core.registration.entities.models.UpdateRegistrationRequest
import ru.rt.ebs.cryptosdk.core.storage.entities.serializations.getToken
import ru.rt.ebs.cryptosdk.core.storage.entities.serializations.putToken
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

internal class RegistrationRepository(
    private val api: IRegistrationApi,
    private val keyStorage: IKeyStorage
) : IRegistrationRepository {
    /**
     * Read from storage on each access rather than cached, so changes made through this repository
     * are seen immediately.
     */
    override var installID: Token
        get() = keyStorage.getToken(INSTALL_ID_KEY)
        set(value) {
            // The save call is needed after putToken for the write to be stored.
            keyStorage.putToken(INSTALL_ID_KEY, value).save()
        }

    override var programID: Token
        get() = keyStorage.getToken(PROGRAM_ID_KEY)
        set(value) {
            keyStorage.putToken(PROGRAM_ID_KEY, value).save()
        }

    override fun removeInstallID() {
        keyStorage.remove(INSTALL_ID_KEY).save()
    }

    override fun removeProgramID() {
        keyStorage.remove(PROGRAM_ID_KEY).save()
    }

    /**
     * Sends the install ID with a bearer authorization built from the registration token's string
     * form, and returns the server's program ID as a Token.
     */
    override fun registerInstance(
        registrationToken: Token,
        installID: Token
    ): Token {
        try {
            val headers = mapOf(
                Network.headerContentTypeJson(),
                Network.headerAuthorizationBearer(registrationToken.toString())
            )
            val request = RegisterInstanceRequest(installID.value)
            val response = api.registerInstance(headers, request)
            // A missing response or a blank program ID counts as a failed registration, so an
            // empty Token is never returned.
            if (response == null || response.programID.isEmpty()) {
                throw RegistrationEbsException("ProgramID is empty")
            }
            return Token(response.programID)
        } catch (e: Exception) {
            throw RegistrationEbsException(e)
        }
    }

    override suspend fun updateRegistration(
        installID: Token,
        programID: Token
    ) {
        try {
            // Unlike registerInstance, this call sends only the JSON content-type header and no
            // authorization header.
            val headers = mapOf(
                Network.headerContentTypeJson()
            )
            val request = UpdateRegistrationRequest(
                installID.value,
                programID.value
            )
            api.updateRegistration(headers, request)
        } catch (e: Exception) {
            throw RegistrationEbsException(e)
        }
    }

    /**
     * Keys under which both IDs are kept in key storage; changing them makes existing stored IDs
     * unreadable.
     */
    private companion object {
        const val INSTALL_ID_KEY = "ebs.cryptosdk.core.registration.installID"
        const val PROGRAM_ID_KEY = "ebs.cryptosdk.core.registration.programID"
    }
}
