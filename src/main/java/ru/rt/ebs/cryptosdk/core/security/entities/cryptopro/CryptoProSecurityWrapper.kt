/*
 * Exposes the CryptoPro security operations behind ISecurityWrapper by passing each call straight
 * to one of five injected managers: initialization, license, biological RNG, TLS provider creation
 * and integrity verification. The wrapper keeps no state of its own and enforces no call order.
 * Initialization and license status are answered by the same managers that init and
 * installNewLicense act on. Any exception a manager throws reaches the caller unchanged.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.security.entities.models.IBioRngManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.IIntegrityVerifierManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.ILicenseManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityInitializationManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityWrapper
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSProvider
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITlsProviderManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.TLSProviderConfig

/** Обертка вокруг criptoPro, предоставляющая api для общения. */
internal class CryptoProSecurityWrapper(
    private val securityInitializationManager: ISecurityInitializationManager,
    private val licenseManager: ILicenseManager,
    private val bioRngManager: IBioRngManager,
    private val tlsProviderManager: ITlsProviderManager,
    private val integrityVerifierManager: IIntegrityVerifierManager
) :
    ISecurityWrapper {

    override fun initializeBioRNG() {
        bioRngManager.initializeBioRNG()
    }

    override fun init(context: Context) {
        securityInitializationManager.init(context)
    }

    override fun createGostTlsProvider(tlsProviderConfig: TLSProviderConfig): ITLSProvider {
        return tlsProviderManager.createGostTlsProvider(tlsProviderConfig)
    }

    override fun installNewLicense(serialNumber: Token) {
        licenseManager.installNewLicense(serialNumber)
    }

    override fun isInitialized() = securityInitializationManager.isInitialized()

    override fun isLicenseStatusOk() = licenseManager.isLicenseStatusOk()

    /**
     * The hashesFileName string is passed on as is; how it is resolved and checked is up to
     * integrityVerifierManager.
     */
    override fun verifyApp(hashesFileName: String) {
        integrityVerifierManager.verifyAppIntegrity(hashesFileName)
    }

    override fun verifyCore() {
        integrityVerifierManager.verifyCoreIntegrity()
    }
}
