/*
 * Runs the adapter steps of verification, with the network steps on the I/O dispatcher. Its own
 * state is kept in the repository, and results go to the verification session controller. The ESIA
 * flow calls startEsiaAuthentication, getEsiaAuthenticationUrl,
 * setEsiaAuthenticationSessionRedirectUrl, then finishEsiaAuthentication, which opens the EBS
 * session. The external flow runs its four calls in the same order and ends by storing the res
 * secret. The face flows call startEbsSession and, once ebsToken is set, finishVerification. A
 * step that finds an earlier step's value missing throws AdapterEbsException.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.controllers

import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.joinToCookie
import ru.rt.ebs.cryptosdk.core.verification.adapter.data.IAdapterRepository
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.exceptions.AdapterEbsException
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EbsSessionData
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal class AdapterController(
    private val adapterRepository: IAdapterRepository,
    private val verificationSessionController: IVerificationSessionController,
    private val sdkDispatchers: ISdkDispatchers,
) : IAdapterController {
    /**
     * Reading before a session was opened or set throws instead of returning null; ebsRedirectUrl
     * and ebsToken behave the same way.
     */
    override var ebsSessionId: Token
        get() = adapterRepository.ebsSessionId ?: throw AdapterEbsException("No EBS session")
        set(value) {
            adapterRepository.ebsSessionId = value
        }
    override var ebsRedirectUrl: String
        get() = adapterRepository.getEbsRedirectUrl() ?: throw AdapterEbsException("No EBS redirect URL")
        set(value) = adapterRepository.setEbsRedirectUrl(value)
    override var ebsToken: EbsToken
        get() = adapterRepository.ebsToken ?: throw AdapterEbsException("No EBS token")
        set(value) {
            adapterRepository.ebsToken = value
        }

    /**
     * Saved by startEsiaAuthentication or startEbsSession; the external ESIA calls fail without
     * it.
     */
    private val cookie: String
        get() = adapterRepository.esiaAuthenticationCookie ?: throw AdapterEbsException("No adapter cookie")

    /**
     * Switches to the SDK's I/O dispatcher for the block; the plain getters and setters below do
     * not go through it.
     */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(sdkDispatchers.io()) { block() }

    override suspend fun startEsiaAuthentication() = io {
        val authentication = adapterRepository.getEsiaAuthentication(verificationSessionController.verificationRequestScheme.sid)
            ?: throw AdapterEbsException("Adapter gave no ESIA authentication")
        // Must be stored before finishEsiaAuthentication, since fetchEbsSessionData takes the
        // cookie from the repository for its request.
        adapterRepository.esiaAuthenticationCookie = authentication.cookie.joinToCookie()
        // The repository keeps this URL only in memory, so getEsiaAuthenticationUrl sees it only
        // on the same repository instance.
        adapterRepository.setEsiaAuthenticationUrl(authentication.esiaUrl)
    }

    override suspend fun getEsiaAuthenticationUrl(): EsiaAuthenticationUrl =
        adapterRepository.getEsiaAuthenticationUrl() ?: throw AdapterEbsException("No ESIA authentication URL")

    override suspend fun setEsiaAuthenticationSessionRedirectUrl(url: String) {
        adapterRepository.esiaAuthenticationSessionRedirectUrl = url
    }

    override suspend fun finishEsiaAuthentication() = io {
        val redirectUrl = adapterRepository.esiaAuthenticationSessionRedirectUrl
            ?: throw AdapterEbsException("No ESIA redirect URL")
        // Follows the stored redirect; the session id and EBS location it yields replace any
        // earlier ones.
        applyEbsSession(adapterRepository.fetchEbsSessionData(redirectUrl))
    }

    override suspend fun startExtEsiaAuthentication() = io {
        // Arguments are read left to right, so a missing EBS redirect URL throws before the cookie
        // is checked.
        adapterRepository.extEsiaAuthenticationUrl =
            adapterRepository.fetchExtEsiaAuthenticationUrl(ebsRedirectUrl, cookie)
    }

    override suspend fun getExtEsiaAuthenticationUrl(): EsiaAuthenticationUrl =
        adapterRepository.extEsiaAuthenticationUrl ?: throw AdapterEbsException("No external ESIA authentication URL")

    override suspend fun setExtEsiaAuthenticationRedirectUrl(url: String) {
        adapterRepository.extEsiaAuthenticationRedirectUrl = url
    }

    override suspend fun finishExtEsiaAuthentication() = io {
        val redirectUrl = adapterRepository.extEsiaAuthenticationRedirectUrl
            ?: throw AdapterEbsException("No external ESIA redirect URL")
        verificationSessionController.resSecret = adapterRepository.fetchResSecret(redirectUrl, cookie)
        // Once removed, reading ebsRedirectUrl throws until it is set again.
        adapterRepository.removeEbsRedirectUrl()
    }

    override suspend fun startEbsSession() = io {
        // An existing session is kept, so a repeat call makes no network request.
        if (adapterRepository.ebsSessionId != null) return@io
        val authentication = adapterRepository.getEsiaAuthentication(verificationSessionController.verificationRequestScheme.sid)
            ?: throw AdapterEbsException("Adapter gave no session redirect")
        // Saved first because fetchEbsSessionData sends the stored cookie.
        adapterRepository.esiaAuthenticationCookie = authentication.cookie.joinToCookie()
        // Here the ESIA URL itself is followed, with no web login in between.
        applyEbsSession(adapterRepository.fetchEbsSessionData(authentication.esiaUrl.esiaUrl))
    }

    override suspend fun finishVerification() = io {
        // Needs ebsToken set first; its getter throws otherwise.
        verificationSessionController.resSecret =
            adapterRepository.fetchResSecret(verificationSessionController.verificationRequestScheme.sid, ebsToken)
    }

    /**
     * Shared end of both session-opening paths: the id goes to storage and the location to the
     * session controller.
     */
    private fun applyEbsSession(data: EbsSessionData) {
        adapterRepository.ebsSessionId = data.sessionId
        verificationSessionController.ebsLocation = data.ebsLocation
    }
}
