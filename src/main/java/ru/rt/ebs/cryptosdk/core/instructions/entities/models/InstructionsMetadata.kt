/*
 * Holds an instruction URL, checksum and version; Gson reads and writes the url property under the
 * JSON key "urlinstruction".
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.models

import com.google.gson.annotations.SerializedName

data class InstructionsMetadata(
    @SerializedName("urlinstruction")
    val url: String,
    @SerializedName("checksum")
    val checksum: String,
    @SerializedName("version")
    val version: String
)
