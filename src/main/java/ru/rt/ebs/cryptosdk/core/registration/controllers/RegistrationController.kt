/*
 * Manages the device's registration state, which lives in the repository's stored install ID and
 * program ID. register creates any missing identifiers, and updateRegistration refreshes an
 * existing registration. updateRegistration needs both IDs, so register must have succeeded first.
 */
package ru.rt.ebs.cryptosdk.core.registration.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.common.entities.models.isEmpty
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.registration.data.IRegistrationRepository
import ru.rt.ebs.cryptosdk.core.registration.entities.exceptions.EmptyTokenRegistrationEbsException

internal class RegistrationController(
    private val registrationRepository: IRegistrationRepository,
    private val metadataController: IMetadataController
) : IRegistrationController {

    override fun register(registrationToken: Token) {
        // Records whether a new install ID was just stored, since an existing program ID was then
        // issued for a different install ID.
        var isInstallIdChanged = false
        var installId = registrationRepository.installID
        // A fresh install has no install ID, so the device ID is stored as one and then read back,
        // so that the registration uses the stored value.
        if (installId.isEmpty) {
            val deviceId = metadataController.getDeviceId()
            registrationRepository.installID = Token(deviceId)
            installId = registrationRepository.installID
            isInstallIdChanged = true
        }
        // Example: on first launch both IDs are empty, so a program ID is requested. On later
        // calls with both IDs present, nothing happens and the token is not even checked.
        if (registrationRepository.programID.isEmpty || isInstallIdChanged) {
            // A token is needed only when registration actually takes place.
            if (registrationToken.isEmpty) {
                throw EmptyTokenRegistrationEbsException()
            }
            val programID = registrationRepository.registerInstance(registrationToken, installId)
            registrationRepository.programID = programID
        }
    }

    /**
     * Errors from the empty-ID check and from the repository both pass through the catch below.
     */
    override suspend fun updateRegistration() {
        try {
            val installId = registrationRepository.installID
            val programID = registrationRepository.programID
            if (installId.isEmpty || programID.isEmpty) {
                throw EmptyTokenRegistrationEbsException()
            }
            registrationRepository.updateRegistration(
                installID = installId,
                programID = programID
            )
        } catch (e: Exception) {
            // For the failures that isRemoveProgramIDException selects, the stored program ID is
            // removed. The next register call then registers again, because that ID is now empty.
            if (EbsException.isRemoveProgramIDException(e)) {
                registrationRepository.removeProgramID()
            }
            // The original exception is rethrown in every case, so callers still see the failure.
            throw e
        }
    }
}
