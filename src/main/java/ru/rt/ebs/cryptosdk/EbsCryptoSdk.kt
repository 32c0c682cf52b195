package ru.rt.ebs.cryptosdk

import android.content.Context
import ru.rt.ebs.cryptosdk.common.EbsCryptoSdkCore
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import java.net.URI

/**
 * The SDK for the host app. The reference production addresses are the resources
 * ebssdk_prod_kpm_api_uri and ebssdk_prod_instructions_api_uri.
 */
object EbsCryptoSdk : EbsCryptoSdkCore() {
    override fun referenceConfig(context: Context): IProdEbsCryptoSdkConfig = object : IProdEbsCryptoSdkConfig {
        override val kpmApiUri: URI = URI(context.getString(R.string.ebssdk_prod_kpm_api_uri))
        override val instructionsApiUri: URI = URI(context.getString(R.string.ebssdk_prod_instructions_api_uri))
        override val allowedRedirectHosts: Set<String> = emptySet()
    }
}
