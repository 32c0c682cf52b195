/*
 * Describes one HTTPS request as method, URL, path and query values, headers, an optional body and
 * multipart parts, and offers a Builder that gathers these step by step. As a data class, the
 * Builder's equality and copy consider only method and url, not the collected values.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.request

/** Класс запроса
 * Собственно запрос ни о чем не знает кроме типа запроса, пути запроса,
 * хедеров, тела (если есть) и парт (если есть)
 * */
class HttpsRequest<R>(
    val method: HttpsMethod,
    val url: HttpsUrl,
    val paths: Map<String, String> = mapOf(),
    val queries: Map<String, String> = mapOf(),
    val headers: Map<String, List<String>> = mapOf(),
    val body: R? = null,
    val parts: List<MultiPartBodyPart> = listOf()
) {
    /** Билдер запроса */
    data class Builder(
        private val method: HttpsMethod,
        private val url: HttpsUrl
    ) {

        /**
         * Each header key holds a list of values; adding the same key again replaces the earlier
         * list instead of appending to it.
         */
        private val headers = mutableMapOf<String, List<String>>()
        private val queries = mutableMapOf<String, String>()
        private val paths = mutableMapOf<String, String>()

        private val parts = mutableListOf<MultiPartBodyPart>()

        /**
         * Typed as Any?, so the built request's body type parameter is inferred as Any.
         */
        private var body: Any? = null

        fun addHeader(key: String, value: List<String>) = apply { headers[key] = value }
        fun addHeader(key: String, value: String) = addHeader(key, listOf(value))
        /**
         * Each string is wrapped into a one-element list, replacing any list already stored for
         * that key.
         */
        fun addHeaders(headers: Map<String, String>) = apply {
            headers.forEach {
                addHeader(it.key, it.value)
            }
        }

        /**
         * Parts keep insertion order and duplicates are kept, unlike the map-backed headers, paths
         * and queries.
         */
        fun addPart(part: MultiPartBodyPart) = apply { parts.add(part) }
        fun addParts(parts: List<MultiPartBodyPart>) = apply { this.parts.addAll(parts) }

        /**
         * A repeated key overwrites the earlier value; queries behave the same way.
         */
        fun addPath(key: String, value: String) = apply { paths[key] = value }
        fun addPaths(paths: Map<String, String>) = apply { paths.forEach { addPath(it.key, it.value) } }

        fun addQueries(queries: Map<String, String>) = apply { queries.forEach { addQuery(it.key, it.value) } }
        fun addQuery(key: String, value: String) = apply { queries[key] = value }

        /**
         * Passing null clears a body set before.
         */
        fun setBody(body: Any?) = apply { this.body = body }

        /**
         * Only method and url are required; anything never added stays an empty collection or a
         * null body.
         */
        fun build() = HttpsRequest(
            method = method,
            url = url,
            paths = paths,
            queries = queries,
            headers = headers,
            body = body,
            parts = parts
        )
    }
}
