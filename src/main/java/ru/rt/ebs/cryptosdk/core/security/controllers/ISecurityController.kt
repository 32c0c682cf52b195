package ru.rt.ebs.cryptosdk.core.security.controllers

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSFactory

interface ISecurityController {
    /** Starts CryptoPro; without a valid licence (after installing [licenseSerial]) it fails. */
    fun init(context: Context, licenseSerial: Token)

    /** Integrity of the CryptoPro core and of the app, off the main thread. */
    suspend fun verify()

    /** The same checks on the caller's thread. */
    suspend fun verifyImmediately()

    fun getTLSFactory(): ITLSFactory
    fun release()
}
