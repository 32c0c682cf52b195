/*
 * Default factory that wires the security controller to a CryptoPro-based wrapper.
 * createSecurityController passes its arguments straight into SecurityController, and
 * createSecurityWrapper assembles CryptoProSecurityWrapper from five freshly created managers.
 * Nothing is cached here, so each call yields new objects; caching is left to the caller, such as
 * SecurityComponent.
 */
package ru.rt.ebs.cryptosdk.core.security.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.security.controllers.SecurityController
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProBioRngManager
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProIntegrityVerifierManager
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProLicenseManager
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProSecurityInitializationManager
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProSecurityWrapper
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProTlsProviderManager
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityWrapper
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager

/**
 * Функциональный модуль безопасности по умолчанию.
 */
class SecurityModule : ISecurityModule {

    /**
     * Forwards every argument by name with no checks, so an empty certificate map or an empty file
     * name reaches the controller exactly as given.
     */
    override fun createSecurityController(
        commonController: ICommonController,
        securityWrapper: ISecurityWrapper,
        rootCertificates: Map<String, String>,
        integrityHashesFileName: String,
        sdkDispatchers: ISdkDispatchers
    ): ISecurityController =
        SecurityController(
            commonController = commonController,
            securityWrapper = securityWrapper,
            rootCertificates = rootCertificates,
            integrityHashesFileName = integrityHashesFileName,
            sdkDispatchers = sdkDispatchers
        )

    /**
     * Only the TLS provider manager receives the common controller, and only the integrity
     * verifier receives the context and resource manager, which it uses to read the hashes
     * resource and open the installed package; the other three managers take no arguments.
     */
    override fun createSecurityWrapper(
        context: Context,
        resourceManager: IResourceManager,
        commonControler: ICommonController
    ): ISecurityWrapper =
        CryptoProSecurityWrapper(
            securityInitializationManager = CryptoProSecurityInitializationManager(),
            licenseManager = CryptoProLicenseManager(),
            bioRngManager = CryptoProBioRngManager(),
            tlsProviderManager = CryptoProTlsProviderManager(commonControler),
            integrityVerifierManager = CryptoProIntegrityVerifierManager(context, resourceManager)
        )
}
