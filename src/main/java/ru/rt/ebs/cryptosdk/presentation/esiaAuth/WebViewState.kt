/*
 * Lists the states of the ESIA web view. Init carries the listener and controller the view needs,
 * and LoadEsiaUrl carries the page to open.
 */
package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.system.IEsiaAuthWebClientListener

sealed class WebViewState{
    object Loading : WebViewState()

    object Loaded : WebViewState()

    /**
     * Set once a redirect or error is handled, and it blocks a later move to Loaded.
     */
    object RedirectProcessing : WebViewState()

    data class LoadEsiaUrl(
        val esiaUrl: String
    ) : WebViewState()

    data class Init(
        val listener: IEsiaAuthWebClientListener,
        val esiaController: IEsiaController
    ) : WebViewState()
}
