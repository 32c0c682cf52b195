/*
 * Builds GET requests to the adapter service and passes them to the client inherited through
 * BaseApi, returning the raw response for callers to parse. Redirect URLs are requested as full
 * URLs with an optional Cookie header. The authentication and result endpoints are requested as
 * API-relative paths with query parameters. The constructor's adapterApiUri and
 * isAppendAdapterPort affect only redirect requests.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.data.api

import java.net.URI
import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl

internal class AdapterApi(
    client: IHttpsClient,
    private val adapterApiUri: URI,
    private val isAppendAdapterPort: Boolean
) :
    BaseApi(client),
    IAdapterApi {

    override suspend fun executeRedirectUrl(
        redirectUrl: String,
        cookie: String?
    ): HttpsResponse {

        // Optionally carries the adapter API port over to a redirect URL that has none
        val getUrl = if (isAppendAdapterPort) {
            // URI parsing throws URISyntaxException for a malformed redirect URL, so no request is
            // sent in that case.
            var redirectUri = URI(redirectUrl)
            if (redirectUri.port == -1 &&
                adapterApiUri.port != -1 &&
                redirectUri.port != adapterApiUri.port
            )
                redirectUri = URI(
                    redirectUri.scheme,
                    redirectUri.userInfo,
                    redirectUri.host,
                    adapterApiUri.port,
                    redirectUri.path,
                    redirectUri.query,
                    redirectUri.fragment
                )

            redirectUri.toString()
        } else redirectUrl

        val request = HttpsRequest.Builder(
            method = HttpsMethod.GET,
            url = HttpsUrl.HttpsFullUrl(getUrl)
        ).apply {
            // Without a cookie the request goes out with no Cookie header at all, rather than an
            // empty one.
            if (cookie != null) addHeader("Cookie", cookie)
        }.build()

        return client.makeRequest(request)
    }

    override suspend fun getAuthenticationUrl(
        queryKey: String,
        queryValue: String
    ): HttpsResponse {

        val authenticationRequest = HttpsRequest.Builder(
            method = HttpsMethod.GET,
            url = HttpsUrl.HttpsApiUrl(IAdapterApi.AUTHENTICATION_URL_API)
        ).apply {
            addQuery(queryKey, queryValue)
        }.build()

        return client.makeRequest(authenticationRequest)
    }

    /**
     * Every map entry becomes a query parameter; an empty map requests the result endpoint with no
     * query.
     */
    override suspend fun getVerificationResult(queries: Map<String, String>): HttpsResponse {

        val resultRequest = HttpsRequest.Builder(
            method = HttpsMethod.GET,
            url = HttpsUrl.HttpsApiUrl(IAdapterApi.RESULT_API)
        ).apply {
            addQueries(queries)
        }.build()

        return client.makeRequest(resultRequest)
    }
}
