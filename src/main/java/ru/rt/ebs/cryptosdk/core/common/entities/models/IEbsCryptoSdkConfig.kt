package ru.rt.ebs.cryptosdk.core.common.entities.models

import java.net.URI

/**
 * Settings the host app hands to the SDK: the KPM (registration) and instructions servers and the
 * hosts the adapter may redirect to.
 */
interface IEbsCryptoSdkConfig {
    val kpmApiUri: URI
    val instructionsApiUri: URI
    val allowedRedirectHosts: Set<String>
}

/**
 * Marks a production config; only such a config (with the reference URIs) passes the core's check.
 */
interface IProdEbsCryptoSdkConfig : IEbsCryptoSdkConfig
