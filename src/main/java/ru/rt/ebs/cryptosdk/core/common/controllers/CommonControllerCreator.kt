/*
 * Checks the caller's SDK config against the production config, then either returns the one
 * controller type available or rejects the config.
 */
package ru.rt.ebs.cryptosdk.core.common.controllers

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.ArgumentsIllegalSdkEbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.network.entities.models.NoGOST

internal class CommonControllerCreator {

    /**
     * Passes only if the config is not NoGOST, implements IProdEbsCryptoSdkConfig, and has KPM and
     * instructions URIs equal to the production ones. A matching KPM URI with a different
     * instructions URI still throws.
     */
    fun create(coreConfig: ICoreConfig): ICommonController =
        if (coreConfig.ebsCryptoSdkConfig !is NoGOST &&
            coreConfig.ebsCryptoSdkConfig is IProdEbsCryptoSdkConfig &&
            coreConfig.ebsCryptoSdkConfig.kpmApiUri == coreConfig.prodEbsCryptoSdkConfig.kpmApiUri &&
            coreConfig.ebsCryptoSdkConfig.instructionsApiUri == coreConfig.prodEbsCryptoSdkConfig.instructionsApiUri
        ) {
            ProdCommonController()
        } else {
            throw ArgumentsIllegalSdkEbsException("IEbsCryptoSdkConfig - should be IProdEbsCryptoSdkConfig")
        }
}
