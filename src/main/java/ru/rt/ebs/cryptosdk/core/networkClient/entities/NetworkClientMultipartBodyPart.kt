/*
 * One multipart section: field name, content type, data stream and optional filename.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities

import java.io.InputStream

data class NetworkClientMultipartBodyPart(
    val name: String,
    val type: String,
    val inputStream: InputStream,
    val filename: String? = null
)
