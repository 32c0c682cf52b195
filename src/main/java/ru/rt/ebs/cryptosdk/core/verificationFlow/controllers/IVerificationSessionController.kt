package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import java.net.URI

/**
 * The running verification: its request, the secrets gathered on the way and its end.
 */
interface IVerificationSessionController {
    val verificationRequestScheme: VerificationRequestScheme
    var resSecret: Token
    var cookieVrf: Token
    var ebsLocation: URI?

    /** Opens a session for [scheme]; [onResult] gets the result once the session ends. */
    fun initVerification(scheme: VerificationRequestScheme, onResult: (VerificationResult) -> Unit)
    fun removeResSecret()
    fun successVerification()
    fun cancelVerification()
    fun errorVerification(error: Exception)
}
