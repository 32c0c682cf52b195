/*
 * Installs and checks the CryptoPro licence through CSPConfig.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

import ru.CryptoPro.JCSP.CSPConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.security.entities.models.ILicenseManager

internal class CryptoProLicenseManager : ILicenseManager {
    /**
     * With CSP not started (INSTANCE null) the install is skipped without error.
     */
    override fun installNewLicense(serialNumber: Token) {
        CSPConfig.INSTANCE?.cspProviderInfo?.license?.install(serialNumber.value)
    }

    /**
     * A missing provider counts as an invalid licence.
     */
    override fun isLicenseStatusOk(): Boolean =
        CSPConfig.INSTANCE?.cspProviderInfo?.license?.isValid() ?: false
}
