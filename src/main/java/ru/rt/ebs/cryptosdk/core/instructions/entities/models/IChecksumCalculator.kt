/*
 * Contract for turning raw bytes into a checksum string, possibly suspending.
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.models

interface IChecksumCalculator {
    suspend fun calculateChecksum(byteArray: ByteArray): String
}
