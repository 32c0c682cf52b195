/*
 * Reads, writes and removes one InstructionsMetadata entry in key storage as Gson JSON; all three
 * functions derive the same storage key, so they address one entry per caller key.
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.extensions

import com.google.gson.Gson

import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsMetadata
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

internal fun IKeyStorage.getInstructionsMetadata(
    key: String,
    gson: Gson
): InstructionsMetadata {
    // For example, key "main" reads the entry "main|InstructionsMetadata".
    val metadataJsonValue = this.getString("$key|InstructionsMetadata")

    // An empty stored string skips parsing and yields metadata whose url, checksum and version are
    // all empty strings.
    return if (metadataJsonValue.isEmpty()) {
        InstructionsMetadata(url = "", checksum = "", version = "")
    } else {
        gson.fromJson(metadataJsonValue, InstructionsMetadata::class.java)
    }
}

internal fun IKeyStorage.putInstructionsMetadata(
    key: String,
    item: InstructionsMetadata,
    gson: Gson
): IKeyStorage = this.putString("$key|InstructionsMetadata", gson.toJson(item))

internal fun IKeyStorage.removeInstructionsMetadata(
    key: String
): IKeyStorage = this.remove("$key|InstructionsMetadata")
