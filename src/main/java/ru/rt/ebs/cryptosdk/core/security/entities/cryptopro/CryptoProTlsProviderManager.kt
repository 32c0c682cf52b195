/*
 * Builds a GOST TLS client provider from CryptoPro's JCSP certificate store. The store is first
 * emptied, then the client certificates are checked for blank or self-signed names through
 * commonController. Root and client certificates are then stored under hex serial-number aliases,
 * and the filled store goes to TLSContext to get a TLSv1.2 socket factory and trust manager. Every
 * certificate failure comes out as CertificateSecurityEbsException.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import ru.CryptoPro.ssl.util.TLSContext
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.CertificateSecurityEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSProvider
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITlsProviderManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.TLSProvider
import ru.rt.ebs.cryptosdk.core.security.entities.models.TLSProviderConfig

/** Создает тип [TLSProvider] для CryptoPro. */
internal class CryptoProTlsProviderManager(private val commonController: ICommonController) : ITlsProviderManager {
    override fun createGostTlsProvider(tlsProviderConfig: TLSProviderConfig): ITLSProvider {
        val store: KeyStore = KeyStore.getInstance("CertStore", "JCSP")
        // Loading with null stream and password is what the KeyStore API requires before aliases
        // can be read.
        store.load(null, null)
        // The aliases are copied into a list first, so entries are deleted while iterating the
        // copy and not the live enumeration. This leaves only the certificates from the current
        // config in the store.
        val aliases: List<String> = store.aliases().toList()
        for (a in aliases) {
            if (store.containsAlias(a)) {
                store.deleteEntry(a)
            }
        }

        // The client-certificate check is handed to commonController as a lambda, so whether and
        // when it runs is decided there. Root certificates are not passed to it.
        commonController.verifySelfSignCertificates {
            verifySelfSignCertificates(tlsProviderConfig.clientCertificates)
        }

        val certificates: List<X509Certificate> =
            tlsProviderConfig.rootCertificates +
                tlsProviderConfig.clientCertificates

        try {
            for (cert in certificates) {
                // The alias is the serial number in hex, so serial 255 gives "ff". Two
                // certificates with equal serials, even from different issuers, collide and the
                // second is rejected as a duplicate.
                val key = cert.serialNumber.toString(16)
                if (store.containsAlias(key)) {
                    rejectCertificate(cert, "is duplicate")
                }
                store.setCertificateEntry(key, cert)
            }
        } catch (e: Exception) {
            // Other exceptions are wrapped so callers only have to handle one exception type.
            if (e !is CertificateSecurityEbsException) {
                throw CertificateSecurityEbsException(e)
            }
            throw e
        }

        // The one-slot array goes to initClientSSL, and its first element is read back below and
        // cast to X509TrustManager.
        val certTrustManagers = arrayOfNulls<TrustManager>(1)
        val contextSSL = TLSContext.initClientSSL("JTLS", "TLSv1.2", store, certTrustManagers)
        val cf = contextSSL.socketFactory

        return TLSProvider(
            "TLSv1.2",
            cipherSuites.copyOf(), certTrustManagers[0] as X509TrustManager, cf
        )
    }

    private fun verifySelfSignCertificates(certificates: List<X509Certificate>) {
        try {
            certificates.forEach {
                validateCertificate(it)
            }
        } catch (e: Exception) {
            if (e !is CertificateSecurityEbsException) {
                throw CertificateSecurityEbsException(e)
            }
            throw e
        }
    }

    /**
     * A certificate is rejected when its issuer or subject name is null or blank, or when subject
     * and issuer principals are equal. For example, subject CN=A and issuer CN=A is treated as
     * self-signed.
     */
    private fun validateCertificate(certificate: X509Certificate) {
        val issuerDn = certificate.issuerDN
        if (
            issuerDn?.name.isNullOrBlank()
        ) {
            rejectCertificate(certificate, "issuerDN is empty")
        }
        val subjectDn = certificate.subjectDN
        if (subjectDn?.name.isNullOrBlank()
        ) {
            rejectCertificate(certificate, "subjectDN is empty")
        }
        if (subjectDn == issuerDn) {
            rejectCertificate(certificate, "certificate is self-signed")
        }
    }

    /**
     * Returning Nothing lets the compiler treat each call as ending the current path.
     */
    private fun rejectCertificate(certificate: X509Certificate, msg: String): Nothing {
        throw CertificateSecurityEbsException("Certificate ${certificate.serialNumber.toString(16)}: $msg")
    }

    private companion object {
        private val cipherSuites = arrayOf(
            "TLS_GOSTR341112_256_WITH_KUZNYECHIK_CTR_OMAC",
            "TLS_CIPHER_2012",
            "TLS_CIPHER_2001"
        )
    }
}
