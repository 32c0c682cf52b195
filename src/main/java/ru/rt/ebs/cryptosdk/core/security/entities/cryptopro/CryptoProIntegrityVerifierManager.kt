/*
 * Checks the integrity of the installed app and of the CryptoPro core. verifyAppIntegrity loads
 * expected hashes from a raw properties resource and runs every entry of the app package archive
 * through ZipEntryDigestChecker, failing if any entry reports a false flag. verifyCoreIntegrity
 * asks the CSP configuration for its integrity state. Every failure leaves as
 * VerifySecurityEbsException.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import android.content.Context
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.Properties
import java.util.zip.ZipFile
import ru.CryptoPro.JCSP.CSPConfig
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.VerifySecurityEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.models.IIntegrityVerifierManager
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager

/**
 * Обеспечивает проверку контрольной суммы CryptoPro CSP.
 *
 * @property context контекст
 * @property resourceManager менеджер ресурсов
 */
class CryptoProIntegrityVerifierManager(
    private val context: Context,
    private val resourceManager: IResourceManager
) : IIntegrityVerifierManager {

    companion object {

        private const val MANIFEST_PART_REGEX_DEX_CLASS = "classes([]0-9]*)\\.dex"
    }

    /**
     * Вычисляет хэш ГОСТ Р 34.11-2012 (256 бит) содержимого потока и закрывает поток.
     */
    internal fun computeAPKDigest(stream: InputStream): ByteArray {
        val digestStream = DigestInputStream(stream, MessageDigest.getInstance("GOST3411_2012_256", "JCSP"))
        // readBytes drains the whole stream through the digest, so the digest is taken only after
        // all content has passed.
        digestStream.readBytes()
        val digest = digestStream.messageDigest.digest()
        digestStream.close()
        return digest
    }

    override fun verifyAppIntegrity(hashesFileName: String) {
        try {
            val props = Properties()
            // use closes the raw resource stream once the properties are loaded, even if loading
            // throws.
            resourceManager.getRaw(hashesFileName).use(props::load)
            val zf = ZipFile(context.packageCodePath)
            val classesMatcher = MANIFEST_PART_REGEX_DEX_CLASS.toRegex()

            zf.use {
                // Entries mapped to null are dropped, and toList runs every check before
                // filtering, so one message names all mismatched files.
                zf.entries()
                    .asSequence()
                    .map(ZipEntryDigestChecker(classesMatcher, props, zf, this))
                    .filterNotNull()
                    .toList()
                    .filterNot(Triple<String, Boolean, String?>::second)
                    .apply {
                        if (isNotEmpty()) throw VerifySecurityEbsException(
                            "App integrity check failed, files: [${joinToString(transform = TripleFormatter)}]"
                        )
                    }
            }
        } catch (ex: Exception) {
            // Exceptions of this type pass through unchanged so their message is kept; anything
            // else is wrapped.
            if (ex !is VerifySecurityEbsException) throw VerifySecurityEbsException(ex) else throw ex
        }
    }

    override fun verifyCoreIntegrity() {
        try {
            val config = CSPConfig.INSTANCE ?: throw VerifySecurityEbsException("CSPConfig is not initialized")
            val integrity = config.cspProviderInfo.integrity.check(true)

            // Any non-zero state counts as failure; for example, state 3 yields "Core integrity
            // check failed with state 3".
            if (integrity != 0) throw VerifySecurityEbsException("Core integrity check failed with state $integrity")
        } catch (ex: Exception) {
            if (ex !is VerifySecurityEbsException) throw VerifySecurityEbsException(ex) else throw ex
        }
    }
}
