package ru.rt.ebs.cryptosdk.core.network.entities.models.https.request

import java.io.InputStream

/** Модель ответа на https запрос */
data class HttpsResponse(
    val responseCode: Int,
    val headers: Map<String, List<String>>,
    val contentType: String,
    val contentEncoding: String,
    val inputStream: InputStream
)
