package ru.rt.ebs.cryptosdk.core.initialization.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

interface IInitializationController {
    /** Starts CryptoPro (with its licence) and registers the device with the KPM server. */
    fun init(registrationToken: Token, licenseSerial: Token)

    /** Tells the KPM server the registered device is still in use. */
    suspend fun updateRegistration()
}
