/*
 * Calls the adapter API and keeps the adapter state between calls. Cookie, session id, EBS token
 * and redirect URLs go to key storage. There a null write removes the entry, and an empty stored
 * string reads back as null. The two ESIA authentication URLs live only in fields of this
 * instance. Every redirect answer passes through redirectLocation before its Location is used, and
 * both res secret fetches read the secret from the JSON body of the verification result call.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.data

import android.net.Uri
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.containsHost
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.network.entities.exceptions.NetworkException
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.isRedirect
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.locationHeader
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.setCookieHeaders
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.data.api.IAdapterApi
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.exceptions.AdapterEbsException
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EbsSessionData
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthentication
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken
import java.net.URI

/**
 * The adapter answers with redirects: its Location leads to ESIA (carrying redirect_uri), to the
 * EBS session (carrying session_id) or to the result query; vrf/result gives the res secret. Every
 * redirect must lead to an allowed host.
 */
internal class AdapterRepository(
    private val adapterApi: IAdapterApi,
    private val keyStorage: IKeyStorage,
    private val allowedRedirectHosts: Set<String>,
) : IAdapterRepository {
    /**
     * An empty stored value is treated as absent and reads as null.
     */
    private fun string(key: String): String? = keyStorage.getString(key).takeIf { it.isNotEmpty() }
    /**
     * Null removes the key and any other value overwrites it; either way the change is saved at
     * once.
     */
    private fun put(key: String, value: String?) {
        (if (value == null) keyStorage.remove(key) else keyStorage.putString(key, value)).save()
    }

    override var esiaAuthenticationCookie: String?
        get() = string(COOKIE)
        set(value) = put(COOKIE, value)
    /**
     * Stored as the raw string and wrapped in a new Token on each read.
     */
    override var ebsSessionId: Token?
        get() = string(EBS_SESSION_ID)?.let(::Token)
        set(value) = put(EBS_SESSION_ID, value?.value)
    /**
     * Unwraps the token twice to store its string; reading wraps it back in Token and then
     * EbsToken.
     */
    override var ebsToken: EbsToken?
        get() = string(EBS_TOKEN)?.let { EbsToken(Token(it)) }
        set(value) = put(EBS_TOKEN, value?.value?.value)
    override var extEsiaAuthenticationRedirectUrl: String?
        get() = string(EXT_REDIRECT_URL)
        set(value) = put(EXT_REDIRECT_URL, value)
    /**
     * Kept in memory only, unlike the stored properties above, so it is lost with this instance.
     */
    override var extEsiaAuthenticationUrl: EsiaAuthenticationUrl? = null
    override var esiaAuthenticationSessionRedirectUrl: String?
        get() = string(SESSION_REDIRECT_URL)
        set(value) = put(SESSION_REDIRECT_URL, value)
    /**
     * Also memory-only, and reached only through getEsiaAuthenticationUrl and
     * setEsiaAuthenticationUrl.
     */
    private var esiaAuthenticationUrl: EsiaAuthenticationUrl? = null

    /**
     * Accepts only a redirect status with a non-blank Location, then checks its host against
     * allowedRedirectHosts; a relative Location has an empty host, which goes through the same
     * check.
     */
    private fun HttpsResponse.redirectLocation(): Uri {
        if (!isRedirect || locationHeader.isBlank()) throw AdapterEbsException("Adapter gave no redirect ($responseCode)")
        val location = Uri.parse(locationHeader)
        val host = location.host.orEmpty()
        if (!allowedRedirectHosts.containsHost(host)) throw NetworkException.notAllowedHostNetworkException(host)
        return location
    }

    /**
     * The whole redirect becomes esiaUrl; redirect_uri becomes redirectUrl, or an empty string
     * when the query lacks it.
     */
    private fun Uri.toEsiaAuthenticationUrl() =
        EsiaAuthenticationUrl(esiaUrl = toString(), redirectUrl = getQueryParameter("redirect_uri").orEmpty())

    /**
     * Follows the EBS redirect URL with the cookie; the adapter's redirect target becomes the
     * external ESIA URL.
     */
    override suspend fun fetchExtEsiaAuthenticationUrl(ebsRedirectUrl: String, cookie: String): EsiaAuthenticationUrl =
        adapterApi.executeRedirectUrl(ebsRedirectUrl, cookie).redirectLocation().toEsiaAuthenticationUrl()

    override fun getEsiaAuthenticationUrl(): EsiaAuthenticationUrl? = esiaAuthenticationUrl

    override suspend fun setEsiaAuthenticationUrl(esiaAuthenticationUrl: EsiaAuthenticationUrl) {
        this.esiaAuthenticationUrl = esiaAuthenticationUrl
    }

    override suspend fun fetchEbsSessionData(redirectUrl: String): EbsSessionData {
        // Sends the stored cookie, which may be null.
        val location = adapterApi.executeRedirectUrl(redirectUrl, esiaAuthenticationCookie).redirectLocation()
        val sessionId = location.getQueryParameter(SESSION_ID_QUERY)
            ?.takeIf { it.isNotBlank() } ?: throw AdapterEbsException("No EBS session in the redirect")
        return EbsSessionData(
            ebsLocation = URI(location.scheme, null, location.host, location.port, null, null, null),
            sessionId = Token(sessionId)
        )
    }

    /**
     * Face flows: sid and ebs_token are the only values sent to the result call.
     */
    override suspend fun fetchResSecret(sid: Token, ebsToken: EbsToken): Token =
        readResSecret(adapterApi.getVerificationResult(mapOf(SID_QUERY to sid.value, EBS_TOKEN_QUERY to ebsToken.value.value)))

    override suspend fun fetchResSecret(extEbsRedirectUrl: String, cookie: String): Token {
        val location = adapterApi.executeRedirectUrl(extEbsRedirectUrl, cookie).redirectLocation()
        // Copies each query parameter of the redirect into the result request; a repeated name
        // keeps only its first value, and a missing value is sent as an empty string.
        val queries = location.queryParameterNames.associateWith { location.getQueryParameter(it).orEmpty() }
        return readResSecret(adapterApi.getVerificationResult(queries))
    }

    private fun readResSecret(response: HttpsResponse): Token {
        // Reads the whole body as UTF-8 and closes the stream; a body that is not a JSON object
        // makes JSONObject throw.
        val body = response.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        val resSecret = JSONObject(body).optString(RES_SECRET_FIELD)
        // optString gives an empty string for a missing field, so a missing secret and a blank one
        // both fail here.
        if (resSecret.isBlank()) throw AdapterEbsException("Adapter gave no res secret")
        return Token(resSecret)
    }

    override suspend fun getEsiaAuthentication(sid: Token): EsiaAuthentication? {
        val response = adapterApi.getAuthenticationUrl(SID_QUERY, sid.value)
        // A non-redirect answer gives null and leaves the choice of error to the caller; a
        // redirect still goes through redirectLocation.
        if (!response.isRedirect) return null
        // Keeps this response's Set-Cookie headers for the controller to join into one cookie.
        return EsiaAuthentication(response.redirectLocation().toEsiaAuthenticationUrl(), response.setCookieHeaders)
    }

    override fun getEbsRedirectUrl(): String? = string(EBS_REDIRECT_URL)

    override fun setEbsRedirectUrl(redirectUrl: String) = put(EBS_REDIRECT_URL, redirectUrl)

    /**
     * Writing null removes the key, so getEbsRedirectUrl then returns null.
     */
    override fun removeEbsRedirectUrl() = put(EBS_REDIRECT_URL, null)

    /**
     * Key-storage keys for the stored properties, followed by the adapter's query and JSON field
     * names.
     */
    private companion object {
        const val COOKIE = "adapter.cookie"
        const val EBS_SESSION_ID = "adapter.ebs_session_id"
        const val EBS_TOKEN = "adapter.ebs_token"
        const val EXT_REDIRECT_URL = "adapter.ext_redirect_url"
        const val SESSION_REDIRECT_URL = "adapter.session_redirect_url"
        const val EBS_REDIRECT_URL = "adapter.ebs_redirect_url"
        const val SID_QUERY = "sid"
        const val EBS_TOKEN_QUERY = "ebs_token"
        const val SESSION_ID_QUERY = "session_id"
        const val RES_SECRET_FIELD = "res_secret"
    }
}
