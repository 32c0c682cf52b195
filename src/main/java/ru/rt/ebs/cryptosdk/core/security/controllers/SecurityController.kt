/*
 * Starts and licenses CryptoPro, runs the integrity checks and acts as factory of the GOST TLS
 * provider, which it builds once and caches until release. verify moves the checks onto the IO
 * dispatcher; verifyImmediately runs them in the caller's context.
 */
package ru.rt.ebs.cryptosdk.core.security.controllers

import android.content.Context
import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.fromDerBase64ToX509CertificateList
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.LicenseSecurityEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityWrapper
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSFactory
import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSProvider
import ru.rt.ebs.cryptosdk.core.security.entities.models.TLSProviderConfig

class SecurityController(
    val commonController: ICommonController,
    val securityWrapper: ISecurityWrapper,
    private val rootCertificates: Map<String, String>,
    val integrityHashesFileName: String,
    private val sdkDispatchers: ISdkDispatchers,
) : ISecurityController, ITLSFactory {
    private var tlsProvider: ITLSProvider? = null

    /**
     * Order: start the provider if needed, and install the licence only when the current one is
     * invalid. Check it again and throw LicenseSecurityEbsException if it is still invalid. The
     * bio RNG starts only after a valid licence.
     */
    override fun init(context: Context, licenseSerial: Token) {
        if (!securityWrapper.isInitialized()) securityWrapper.init(context)
        if (!securityWrapper.isLicenseStatusOk()) {
            securityWrapper.installNewLicense(licenseSerial)
            if (!securityWrapper.isLicenseStatusOk()) throw LicenseSecurityEbsException()
        }
        securityWrapper.initializeBioRNG()
    }

    override suspend fun verify() = withContext(sdkDispatchers.io()) {
        VerifyImmediatelyCoroutine(this@SecurityController).invoke(this)
    }

    override suspend fun verifyImmediately() = VerifyCoreAndAppLambda(this).invoke()

    /**
     * Returns itself, so every caller shares the cached provider below.
     */
    override fun getTLSFactory(): ITLSFactory = this

    /** Trusts only the SDK's root certificates. */
    @Synchronized
    override fun getOrCreateGostTLSProvider(): ITLSProvider = tlsProvider ?: securityWrapper.createGostTlsProvider(
        TLSProviderConfig(
            rootCertificates = rootCertificates.fromDerBase64ToX509CertificateList(),
            clientCertificates = emptyList()
        )
    ).also { tlsProvider = it }

    /**
     * Drops the cached provider; the next getOrCreateGostTLSProvider builds a new one from the
     * root certificates.
     */
    @Synchronized
    override fun release() {
        tlsProvider = null
    }
}
