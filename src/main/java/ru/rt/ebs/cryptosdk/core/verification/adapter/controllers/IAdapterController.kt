package ru.rt.ebs.cryptosdk.core.verification.adapter.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken

/**
 * The adapter broker between the host's session (sid), ESIA and EBS.
 */
interface IAdapterController {
    /** EBS session of this verification; reading one not yet given throws. */
    var ebsSessionId: Token
    /** Where EBS sent the user after the video upload. */
    var ebsRedirectUrl: String
    /** EBS's answer to a photo upload. */
    var ebsToken: EbsToken

    suspend fun startEsiaAuthentication()
    suspend fun getEsiaAuthenticationUrl(): EsiaAuthenticationUrl
    suspend fun setEsiaAuthenticationSessionRedirectUrl(url: String)
    suspend fun finishEsiaAuthentication()

    suspend fun startExtEsiaAuthentication()
    suspend fun getExtEsiaAuthenticationUrl(): EsiaAuthenticationUrl
    suspend fun setExtEsiaAuthenticationRedirectUrl(url: String)
    suspend fun finishExtEsiaAuthentication()

    /** Opens the EBS session for the face flows (no ESIA), unless one exists. */
    suspend fun startEbsSession()

    /** Face flows: trades the EBS token for the res secret. */
    suspend fun finishVerification()
}
