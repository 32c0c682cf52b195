/*
 * Declares the crypto-provider contracts. ISecurityWrapper bundles the operations that the
 * narrower manager interfaces declare one by one. ITLSFactory, ITLSProvider and TLSProviderConfig
 * describe the input and result of building a GOST TLS context.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.models

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** The crypto provider behind the SDK (CryptoPro CSP). */
interface ISecurityWrapper {
    fun init(context: Context)
    fun isInitialized(): Boolean
    fun installNewLicense(serialNumber: Token)
    /**
     * SecurityController checks this both before and after installNewLicense.
     */
    fun isLicenseStatusOk(): Boolean
    fun initializeBioRNG()
    fun createGostTlsProvider(tlsProviderConfig: TLSProviderConfig): ITLSProvider
    fun verifyApp(hashesFileName: String)
    fun verifyCore()
}

interface ISecurityInitializationManager {
    fun init(context: Context)
    fun isInitialized(): Boolean
}

interface ILicenseManager {
    fun installNewLicense(serialNumber: Token)
    fun isLicenseStatusOk(): Boolean
}

interface IBioRngManager {
    fun initializeBioRNG()
}

interface IIntegrityVerifierManager {
    fun verifyAppIntegrity(hashesFileName: String)
    fun verifyCoreIntegrity()
}

interface ITlsProviderManager {
    fun createGostTlsProvider(tlsProviderConfig: TLSProviderConfig): ITLSProvider
}

/**
 * SecurityController implements this and caches the provider it returns.
 */
interface ITLSFactory {
    fun getOrCreateGostTLSProvider(): ITLSProvider
}

/**
 * Everything needed to open GOST TLS connections: the protocol name, the allowed cipher suites,
 * the trust manager and a ready socket factory.
 */
interface ITLSProvider {
    val protocol: String
    val cipherSuites: Array<String>
    val trustManager: X509TrustManager
    val sslSocketFactory: SSLSocketFactory
}

class TLSProvider(
    override val protocol: String,
    override val cipherSuites: Array<String>,
    override val trustManager: X509TrustManager,
    override val sslSocketFactory: SSLSocketFactory,
) : ITLSProvider

/** Trusted roots and the client's own certificates for the GOST TLS context. */
class TLSProviderConfig(
    val rootCertificates: List<X509Certificate>,
    val clientCertificates: List<X509Certificate>,
)
