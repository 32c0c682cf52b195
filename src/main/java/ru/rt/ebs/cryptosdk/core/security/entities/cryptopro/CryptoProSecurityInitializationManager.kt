/*
 * Starts CryptoPro CSP for the context and reports whether it is running.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import android.content.Context
import ru.CryptoPro.JCSP.CSPConfig
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.VerifySecurityEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityInitializationManager

internal class CryptoProSecurityInitializationManager : ISecurityInitializationManager {
    override fun init(context: Context) {
        val state = CSPConfig.init(context)
        // Any state other than CSP_INIT_OK aborts with VerifySecurityEbsException carrying that
        // state.
        if (state != CSPConfig.CSP_INIT_OK) throw VerifySecurityEbsException("CryptoPro CSP init failed with state $state")
    }

    /**
     * A non-null CSPConfig.INSTANCE counts as started.
     */
    override fun isInitialized(): Boolean = CSPConfig.INSTANCE != null
}
