/*
 * Checks APK zip entries against reference digests. An entry whose name matches entryNamePattern
 * is hashed through verifierManager and hex-encoded. That value is compared with the Properties
 * value stored under the entry's name. Other entries yield null.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import java.io.InputStream
import java.util.Properties
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import ru.cprocsp.ACSP.tools.common.HexString

/** Проверяет хеш [ZipEntry][ZipEntry] по эталонным значениям. */
internal class ZipEntryDigestChecker(
    private val entryNamePattern: Regex,
    private val hashes: Properties,
    private val zipFile: ZipFile,
    private val verifierManager: CryptoProIntegrityVerifierManager
) : Function1<ZipEntry, Triple<String, Boolean, String?>?> {
    override fun invoke(entry: ZipEntry): Triple<String, Boolean, String?>? {
        return entry.takeIf { it.name.matches(entryNamePattern) }?.let { entry ->
            val origHash = hashes.getProperty(entry.name)
            val hash = zipFile.getInputStream(entry).computeAPKDigest().hex()
            // Comparison is exact string equality, so the hex case must match the stored value. A
            // missing property gives false with "is null". The reason is filled in even when
            // hashes match, so only the Boolean tells success.
            Triple(entry.name, origHash?.equals(hash) ?: false, origHash.reasonOnFailure())
        }
    }

    private fun String?.reasonOnFailure() = when (this) {
        null -> "is null"
        else -> "is wrong"
    }

    private fun InputStream.computeAPKDigest(): ByteArray {
        return verifierManager.computeAPKDigest(this)
    }

    private fun ByteArray.hex() = HexString.toHex(this)
}
