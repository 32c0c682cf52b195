package ru.rt.ebs.cryptosdk.core.network.entities.models.https.request

/**
 * Класс-обертка для передачи Api url или полного url в запросе
 */
sealed class HttpsUrl {
    /**
     * Api url form; HttpsFullUrl holds a complete url instead.
     */
    data class HttpsApiUrl(val apiUrl: String) : HttpsUrl()
    data class HttpsFullUrl(val fullUrl: String) : HttpsUrl()
}
