/*
 * Reads the method, media type, charset and status from WebView requests and HTTPS connections.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.extensions

import android.webkit.WebResourceRequest
import javax.net.ssl.HttpsURLConnection

internal fun WebResourceRequest.isPost(): Boolean = method == "POST"

internal val HttpsURLConnection.mimeType: String
    get() = contentType?.substringBefore(";").orEmpty()

internal val HttpsURLConnection.encoding: String
    get() = contentType?.split(";")?.run {
        val charset = this.firstOrNull { it.contains("charset=") }
        charset?.split("=")?.get(1)
    }.orEmpty()

internal val HttpsURLConnection.headers: Map<String?, List<String?>>
    get() = headerFields

internal val HttpsURLConnection.isSuccessful: Boolean
    get() = responseCode in 200 until 300

/**
 * Accepts any 2xx status plus the same redirect codes as HttpsResponse.isRedirect.
 */
internal val HttpsURLConnection.isSuccessfulOrRedirect: Boolean
    get() = isSuccessful || responseCode in 301..303 || responseCode in 307..308
