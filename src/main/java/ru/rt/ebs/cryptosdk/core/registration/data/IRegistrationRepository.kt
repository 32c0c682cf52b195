/*
 * Stores the install and program IDs and performs the remote registration calls; registerInstance
 * returns the program ID that the server assigns.
 */
package ru.rt.ebs.cryptosdk.core.registration.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

internal interface IRegistrationRepository {
    var installID: Token
    var programID: Token

    fun removeInstallID()
    fun removeProgramID()
    fun registerInstance(
        registrationToken: Token,
        installID: Token
    ): Token

    /**
     * Suspends, unlike registerInstance, which blocks the calling thread.
     */
    suspend fun updateRegistration(
        installID: Token,
        programID: Token
    )
}
