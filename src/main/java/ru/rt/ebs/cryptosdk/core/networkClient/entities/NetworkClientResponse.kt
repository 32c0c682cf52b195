/*
 * Reply status code, multi-valued headers and body as a stream.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities

import java.io.InputStream

data class NetworkClientResponse(
    val responseCode: Int,
    val headers: Map<String, List<String>>,
    val bodyStream: InputStream
)
