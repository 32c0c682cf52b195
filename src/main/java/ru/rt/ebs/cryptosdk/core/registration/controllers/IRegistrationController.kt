package ru.rt.ebs.cryptosdk.core.registration.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

interface IRegistrationController {
    /** Blocking: registers the device with the KPM server unless it already is. */
    fun register(registrationToken: Token)
    suspend fun updateRegistration()
}
