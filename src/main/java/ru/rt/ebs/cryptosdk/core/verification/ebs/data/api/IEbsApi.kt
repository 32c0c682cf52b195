/*
 * Declares the network contract for EBS verification: a negotiate call whose reply comes back as
 * parsed JSON, a multipart upload that returns the raw HTTPS response, and a way to switch the
 * base URL. Both endpoint templates embed the same session_id placeholder segment.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.data.api

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.VerificationsNegotiateRequest
import org.json.JSONException
import org.json.JSONObject

interface IEbsApi {
    /**
     * Kotlin does not enforce checked exceptions, so this annotation only informs Java callers
     * that a malformed negotiate reply can raise JSONException.
     */
    @Throws(JSONException::class)
    suspend fun getVerificationsNegotiate(
        paths: Map<String, String>?,
        headers: Map<String, String>?,
        body: VerificationsNegotiateRequest?
    ): JSONObject

    suspend fun uploadVerifications(paths: Map<String, String>?, headers: Map<String, String>?, parts: List<MultiPartBodyPart>?): HttpsResponse

    fun changeBaseUrl(url: String)

    companion object {
        const val SESSION_ID_PATH_SEGMENT = "session_id"

        const val NEGOTIATE_API = "api/v3/verifications/{$SESSION_ID_PATH_SEGMENT}/negotiate"
        const val UPLOAD_API = "api/v3/verifications/{$SESSION_ID_PATH_SEGMENT}/upload"
    }
}
