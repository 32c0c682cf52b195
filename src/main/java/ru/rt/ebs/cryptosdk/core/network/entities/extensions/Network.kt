/*
 * Gives header names, fixed values, and builders that return header name/value pairs, plus a check
 * of method names against HttpsMethod.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.extensions

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod

internal object Network {

    const val HEADER__ACCEPT = "Accept"
    const val HEADER__AUTHORIZATION = "Authorization"
    const val HEADER__CLIENT_TYPE = "Client-Type"
    const val HEADER__COOKIE = "Cookie"
    const val HEADER__HOST = "Host"
    const val HEADER__USER_AGENT = "User-Agent"

    const val HEADER_KEY__CONTENT_TYPE = "Content-Type"

    const val HEADER_VALUE__CONTENT_TYPE__JSON = "application/json;charset=UTF-8"

    /**
     * For example, the token "abc" gives "Bearer abc". The token itself is not checked.
     */
    fun authorizationBearer(token: String) = "Bearer $token"

    fun headerAuthorizationBearer(token: String): Pair<String, String> =
        HEADER__AUTHORIZATION to authorizationBearer(token)

    fun headerContentTypeJson(): Pair<String, String> =
        HEADER_KEY__CONTENT_TYPE to HEADER_VALUE__CONTENT_TYPE__JSON

    /**
     * The method must exactly equal an HttpsMethod constant name, so case matters. The name list
     * is rebuilt on every call.
     */
    fun isMethodSupported(method: String): Boolean = HttpsMethod.values().map { it.name }.run { contains(method) }

}
