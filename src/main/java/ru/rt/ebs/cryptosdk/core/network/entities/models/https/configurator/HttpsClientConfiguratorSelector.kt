package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

/**
 * Реализация селектора.
 * Согласно этой логике селектор может принимать один из двух конфигураторов:
 * defaultConfigurator - для обычного TLS
 * cryptoConfigurator - для TLS с ГОСТ
 * */
class HttpsClientConfiguratorSelector(
    defaultConfigurator: IHttpsClientSSLConfigurator,
    cryptoConfigurator: IHttpsClientSSLConfigurator
): IHttpsClientConfiguratorSelector {

    /**
     * Keyed by useGostTLS: false selects the default configurator, true the GOST one.
     */
    private val configurators = mapOf(
        false to defaultConfigurator,
        true to cryptoConfigurator
    )

    /**
     * Both Boolean keys are present, so the error branch cannot be reached.
     */
    override fun getConfigurator(useGostTLS: Boolean) =
        configurators[useGostTLS]?: error("No configurator for useCryptoProTLS = $useGostTLS")

}
