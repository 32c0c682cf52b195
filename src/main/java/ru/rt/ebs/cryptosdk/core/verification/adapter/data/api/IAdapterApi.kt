/*
 * Declares the three adapter calls, each returning the raw HttpsResponse. Cookie defaults to null
 * so a redirect can be followed without one, and the constants are the relative endpoint paths the
 * implementation requests.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.data.api

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

interface IAdapterApi {

    suspend fun executeRedirectUrl(redirectUrl: String, cookie: String? = null): HttpsResponse

    suspend fun getAuthenticationUrl(queryKey: String, queryValue: String): HttpsResponse

    suspend fun getVerificationResult(queries: Map<String, String>): HttpsResponse

    companion object {

        const val AUTHENTICATION_URL_API = "public/authentication"
        const val RESULT_API = "vrf/result"
    }
}
