/*
 * Declares the data-layer contract for the adapter verification flow. Mutable properties hold
 * state between steps: the authentication cookie, session id, token, redirect URLs and the fetched
 * authentication URL. Suspend functions fetch over the network or read stored authentication data,
 * and the plain get/set/remove functions manage a stored redirect URL.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EbsSessionData
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthentication
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken

interface IAdapterRepository {

    var esiaAuthenticationCookie: String?
    var ebsSessionId: Token?
    var ebsToken: EbsToken?
    var extEsiaAuthenticationRedirectUrl: String?
    var extEsiaAuthenticationUrl: EsiaAuthenticationUrl?
    var esiaAuthenticationSessionRedirectUrl: String?

    suspend fun fetchExtEsiaAuthenticationUrl(
        ebsRedirectUrl: String, cookie: String
    ): EsiaAuthenticationUrl

    fun getEsiaAuthenticationUrl(): EsiaAuthenticationUrl?

    suspend fun setEsiaAuthenticationUrl(esiaAuthenticationUrl: EsiaAuthenticationUrl)

    suspend fun fetchEbsSessionData(redirectUrl: String): EbsSessionData

    /**
     * Both overloads return a Token. This one works from an already known session id and EBS
     * token, while the next one follows an external redirect URL with a cookie.
     */
    suspend fun fetchResSecret(sid: Token, ebsToken: EbsToken): Token

    suspend fun fetchResSecret(extEbsRedirectUrl: String, cookie: String): Token

    suspend fun getEsiaAuthentication(sid: Token): EsiaAuthentication?

    fun getEbsRedirectUrl(): String?

    fun setEbsRedirectUrl(redirectUrl: String)

    fun removeEbsRedirectUrl()
}
