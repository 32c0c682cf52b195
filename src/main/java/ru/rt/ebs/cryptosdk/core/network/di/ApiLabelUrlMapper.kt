/*
 * Turns the SDK config into a table of base URLs keyed by API label, which the HTTPS client
 * factory uses as its label function. The registration and instructions entries come from the
 * config's URIs, and the other three labels map to an empty string.
 */
package ru.rt.ebs.cryptosdk.core.network.di

import ru.rt.ebs.cryptosdk.core.common.entities.extensions.supEnd
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.network.entities.models.ApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.EbsApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.EsiaApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.InstructionsApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.NetworkClientApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.RegistrationApiLabel

internal object ApiLabelUrlMapper : (IEbsCryptoSdkConfig) -> Map<ApiLabel, String> {

    override fun invoke(ebsCryptoSdkConfig: IEbsCryptoSdkConfig): Map<ApiLabel, String> {
        // A new map is built on every call, so each call reads the config's current URIs. Each URI
        // is converted with toString and then passed through supEnd.
        return mapOf(
            RegistrationApiLabel to ebsCryptoSdkConfig.kpmApiUri.toString().supEnd(),
            InstructionsApiLabel to ebsCryptoSdkConfig.instructionsApiUri.toString().supEnd(),
            EsiaApiLabel to "",
            EbsApiLabel to "",
            NetworkClientApiLabel to ""
        )
    }
}
