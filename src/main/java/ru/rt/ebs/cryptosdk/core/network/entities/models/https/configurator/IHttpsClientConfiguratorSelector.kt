package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

/**
 * Интерфейс селектора конфигураторов для настройки соединений
 * */
interface IHttpsClientConfiguratorSelector {
    /**
     * true selects GOST TLS, false plain TLS.
     */
    fun getConfigurator(useGostTLS: Boolean): IHttpsClientSSLConfigurator
}
