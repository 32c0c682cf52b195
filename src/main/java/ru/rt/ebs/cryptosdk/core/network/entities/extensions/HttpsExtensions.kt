/*
 * Reads headers and cookies from an HttpsResponse. A header with several values is joined with
 * Https.HEADER_SEPARATOR into one string, while getHeaderList keeps the values apart. A missing
 * header gives an empty string or list, never null. The named getters (Location, Set-Cookie and
 * the rest) all go through getHeader or getHeaderList. getCookie then picks one cookie out of the
 * raw Set-Cookie list.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.extensions

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

/**
 * Counts only 301, 302, 303, 307 and 308 as redirects, so 304 and 305 are not.
 */
internal val HttpsResponse.isRedirect: Boolean
    get() = responseCode in 301..303 || responseCode in 307..308

internal fun HttpsResponse.getHeaderList(name: String): List<String> {
    return headers[name].orEmpty()
}

internal fun HttpsResponse.getHeader(name: String): String {
    // For example, the values ["a=1", "b=2"] become "a=1;b=2".
    return headers[name]?.joinToString(Https.HEADER_SEPARATOR).orEmpty()
}

internal fun HttpsResponse.getHeaders(): Map<String, String> {
    return headers.mapValues { it.value.joinToString(Https.HEADER_SEPARATOR) }
}

internal val HttpsResponse.locationHeader: String
    get() = getHeader("Location")

internal val HttpsResponse.setCookieHeader: String
    get() = getHeader("Set-Cookie")

internal val HttpsResponse.setCookieHeaders: List<String>
    get() = getHeaderList("Set-Cookie")

internal val HttpsResponse.sessionExpiresHeader: String
    get() = getHeader("Session-Expires")

internal val HttpsResponse.verificationTokenHeader: String
    get() = getHeader("Verification-Token")

internal val HttpsResponse.contentTypeHeader: String
    get() = getHeader("Content-Type")

// Looks through every "key=value" part of every header; the last part whose key matches wins.
internal fun List<String>.getCookie(name: String): Pair<String, String>? {
    // For example, ["sid=abc; Path=/", "sid=xyz"] with the name "sid" gives ("sid", "xyz").
    // Because limit = 2, "t=a=b" keeps "a=b" as the value. A part with no '=' gives an empty
    // value. Attributes such as Path are matched like cookies, case-sensitively.
    var cookie: Pair<String, String>? = null
    forEach { header ->
        header.trim().split(';').forEach { part ->
            val keyValue = part.trim().split('=', limit = 2)
            val key = keyValue.getOrElse(0) { "" }
            if (key == name) {
                cookie = key to keyValue.getOrElse(1) { "" }
            }
        }
    }
    return cookie
}

/**
 * Joins with ";" and adds no space.
 */
internal fun List<String>.joinToCookie(): String = this.joinToString(";")
