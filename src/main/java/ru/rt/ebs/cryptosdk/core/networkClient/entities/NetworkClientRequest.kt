/*
 * Describes an outgoing request, which can only be built through the nested Builder because the
 * constructor is private. The builder collects headers, a body and multipart parts step by step.
 * build() then hands them to a new request, which NetworkClient.execute accepts.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities

/**
 * Исходящий сетевой запрос
 */
class NetworkClientRequest<T> private constructor(
    val method: NetworkClientMethod,
    val url: String,
    /** Заголовки запроса */
    val headers: Map<String, List<String>> = emptyMap(),
    /** Тело запроса */
    val body: T? = null,
    /** Тело запроса для multipart-запроса */
    val parts: List<NetworkClientMultipartBodyPart> = emptyList()
) {
    /**
     * Класс, с помощью которого обеспечено поэтапное построение [NetworkClientRequest]
     */
    class Builder<T>(
        private val method: NetworkClientMethod,
        private val url: String
    ) {
        private var body: T? = null
        /**
         * Each key maps to a list, so one header name can carry several values.
         */
        private val headers: MutableMap<String, MutableList<String>> = mutableMapOf()
        private val parts: MutableList<NetworkClientMultipartBodyPart> = mutableListOf()

        /**
         * Добавление одного заголовка
         */
        fun addHeader(key: String, value: String): Builder<T> {
            // A repeated key appends rather than replaces: addHeader("Accept","a") then
            // addHeader("Accept","b") gives Accept → [a, b]. Keys are compared as plain,
            // case-sensitive map keys.
            if (headers.containsKey(key)) {
                // The safe call is needed only because a map lookup is nullable; containsKey has
                // already confirmed that a list exists.
                headers[key]?.add(value)
            } else {
                headers[key] = mutableListOf(value)
            }
            return this
        }

        /**
         * Добавление всех заголовков сразу
         */
        fun addHeaders(headers: Map<String, String>): Builder<T> {
            // Each entry goes through addHeader, so values already stored under the same key are
            // kept and the new value is appended.
            headers.forEach {
                addHeader(it.key, it.value)
            }
            return this
        }

        /**
         * Помещение тела запроса
         */
        fun setBody(body: T?): Builder<T> {
            // Overwrites any earlier body; passing null clears it.
            this.body = body
            return this
        }

        /**
         * Добавление [NetworkClientMultipartBodyPart] для multipart-запросов
         */
        fun addPart(part: NetworkClientMultipartBodyPart): Builder<T> {
            parts.add(part)
            return this
        }

        /**
         * Добавление списка [NetworkClientMultipartBodyPart] для multipart-запросов
         */
        fun addParts(parts: List<NetworkClientMultipartBodyPart>): Builder<T> {
            // Appends in list order after any parts already added.
            this.parts.addAll(parts)
            return this
        }

        /**
         * Возвращает [NetworkClientRequest] после построения
         */
        fun build(): NetworkClientRequest<T> {
            // A body and parts may both be set. The headers map and parts list are passed without
            // copying, so the request shares them with this builder and later add calls change it
            // too.
            return NetworkClientRequest(
                method = method,
                url = this@Builder.url,
                body = body,
                headers = headers,
                parts = parts
            )
        }
    }
}
