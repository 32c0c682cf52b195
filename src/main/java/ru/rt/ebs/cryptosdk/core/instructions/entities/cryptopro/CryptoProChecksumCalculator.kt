/*
 * Hashes bytes with the GOST3411_2012_512 digest from the JCSP provider and returns uppercase hex.
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.cryptopro

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

import ru.rt.ebs.cryptosdk.core.instructions.entities.models.IChecksumCalculator

class CryptoProChecksumCalculator : IChecksumCalculator {
    override suspend fun calculateChecksum(byteArray: ByteArray): String {
        return MessageDigest.getInstance("GOST3411_2012_512", "JCSP").run {
            update(byteArray)
            // Signum 1 reads the digest as unsigned, but hex conversion drops leading zeros, so a
            // digest starting 0x0A gives "A…".
            BigInteger(1, digest())
        }.toString(16).uppercase(Locale.ROOT)
    }
}
