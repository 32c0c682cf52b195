/*
 * Keeps an RSA signing key pair and a separately stored X.509 certificate in the Android Keystore,
 * each under an alias made of a constant plus User.USER_ID. generateKeyPair must run before
 * getPrivateKey or getPublicKeyBase64Encoded return anything but null, and storeCertificate must
 * run before getCertificate does. Every method opens its own keystore instance and loads it before
 * use, and values leave or enter as single-line Base64 strings.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import ru.taltavia.faktura.model.User

object FControlKeyStoreUtil {
    private const val CERTIFICATE_ALIAS = "FCONTROL_CERTIFICATE"
    private const val FCONTROL_KEY_PAIR_ALIAS = "FCONTROL_KEY_PAIR_ALIAS"

    /**
     * Seconds: 60 * 60 = 3600, so one user authentication keeps the private key usable for an
     * hour.
     */
    private const val AUTH_TIMEOUT = 60 * 60 //1 hour
    private const val KEY_SIZE = 2048
    private const val KEY_PURPOSE = KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY

    @RequiresApi(Build.VERSION_CODES.M)
    fun generateKeyPair() {
        // Signing with this key needs a user authentication within the last AUTH_TIMEOUT seconds,
        // and the key accepts only PKCS#1 padding with SHA-256 or SHA-1 digests.
        val parameterSpec = KeyGenParameterSpec.Builder(FCONTROL_KEY_PAIR_ALIAS + User.USER_ID,
                KEY_PURPOSE)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setKeySize(KEY_SIZE)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(AUTH_TIMEOUT)
                .build()
        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        kpg.initialize(parameterSpec)
        kpg.generateKeyPair()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getPrivateKey(): KeyStore.PrivateKeyEntry? {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        return ks.getEntry(FCONTROL_KEY_PAIR_ALIAS + User.USER_ID, null) as? KeyStore.PrivateKeyEntry
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getPublicKeyBase64Encoded(): String? {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        // The public key comes from the certificate the keystore attaches to the generated pair.
        // The result is null when no entry exists under the alias or the entry is not a private
        // key entry.
        val entry = ks.getEntry(FCONTROL_KEY_PAIR_ALIAS + User.USER_ID, null) as? KeyStore.PrivateKeyEntry ?: return null
        return entry.certificate.publicKey.encoded?.let {  Base64.encodeToString(it, Base64.NO_WRAP) }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun storeCertificate(encodedBase64: String) {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)

        // Malformed Base64, or bytes that are not an X.509 certificate, make these calls throw
        // before anything is stored.
        val der = Base64.decode(encodedBase64, Base64.NO_WRAP)
        val cf = CertificateFactory.getInstance("X.509")
        val bais = ByteArrayInputStream(der)
        val cert = cf.generateCertificate(bais)
        ks.setCertificateEntry(CERTIFICATE_ALIAS + User.USER_ID, cert)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getCertificate(): String? {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)

        val cert: Certificate? = ks.getCertificate(CERTIFICATE_ALIAS + User.USER_ID)
        return if (cert == null) {
            null
        } else {
            Base64.encodeToString(cert.encoded, Base64.NO_WRAP)
        }
    }
}
