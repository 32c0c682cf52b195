/*
 * Drives the ESIA login web view through a single WebViewState. InitEvent passes the web client
 * listener and controller to the view through state. LoadEvent reads the authentication URL from
 * the current flow and asks the view to load it. Web client callbacks then move the state between
 * Loading, Loaded and RedirectProcessing, send errors and the redirect URL into the flow, and
 * raise effects for browser links.
 */
package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.EsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.SslErrorEsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.system.IEsiaAuthWebClientListener
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

/**
 * Вьюмодель экрана авторизации через ЕСИА
 */
internal class EsiaAuthEbsViewModel(
    flowController: IFlowController,
    private val esiaController: IEsiaController
) : BaseViewModel(flowController) {

    override fun createInitialState(): EsiaAuthEbsState = EsiaAuthEbsState()

    /**
     * Casts the base UiState to EsiaAuthEbsState so setState lambdas can copy just webViewState;
     * it throws if the state is any other UiState.
     */
    private fun UiState.copy(webViewState: WebViewState) = (this as EsiaAuthEbsState).copy(webViewState = webViewState)

    private val listener: IEsiaAuthWebClientListener = object : IEsiaAuthWebClientListener {
        override fun onPageStarted() {
            setState { copy( webViewState = WebViewState.Loading) }
        }

        override fun onPageFinished() {
            // Once a redirect or error has set RedirectProcessing, a late page-finished callback
            // must not switch the state back to Loaded.
            if ((getCurrentState() as EsiaAuthEbsState).webViewState != WebViewState.RedirectProcessing) {
                setState { copy(webViewState = WebViewState.Loaded) }
            }
        }

        override fun onProcessError(error: EsiaVerificationEbsException) {
            // The state is set before the error is emitted, so a following onPageFinished leaves
            // it alone.
            setState { copy(webViewState = WebViewState.RedirectProcessing) }
            flowController.currentFlow.emit(
                flowItem = Event.Error(error)
            )
        }

        override fun onProcessRedirectUrl(redirectUrl: String) {
            // The redirect URL is passed to the current flow as a Process event, after blocking
            // the move to Loaded as on error.
            setState { copy(webViewState = WebViewState.RedirectProcessing) }
            flowController.currentFlow.emit(
                flowItem = Event.Process(redirectUrl)
            )
        }

        override fun onProcessBrowserUrl(url: Uri?) {
            // A null URL is ignored. Otherwise the view gets a one-off effect to open the link in
            // a browser.
            url?.let { setEffect(EsiaAuthEbsEffect.OpenLinkInBrowser(url)) }
        }

        override fun onProcessEsiaUrlWithoutPath(url: Uri) {
            // The incoming URL is not used. The controller's home page URI is opened instead, and
            // nothing happens if that is null.
            onProcessBrowserUrl(esiaController.homePageUri)
        }

        override fun onSslError(error: SslErrorEsiaVerificationEbsException) {
            // SSL errors go out as a UI event, not into the flow as onProcessError does.
            setEvent(ErrorVerificationEvent(error))
        }

        override fun onPageCommitVisible() {
        }

        override fun onChangeUrlByRedirect(redirectFrom: String, redirectTo: String) {
            setEffect(EsiaAuthEbsEffect.ChangeUrlByRedirect(redirectFrom, redirectTo))
        }
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is EsiaAuthEbsEvent.InitEvent -> {
                setState { copy(webViewState = WebViewState.Init(listener, esiaController)) }
            }
            is EsiaAuthEbsEvent.LoadEvent -> {
                // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
                viewModelScope.launch {
                    val checkFlow =
                        getCurrentFlow().getValue(EsiaAuthenticationUrl::class.java)
                    // Without an EsiaAuthenticationUrl in the flow, nothing happens and the state
                    // stays as it was.
                    if (checkFlow.hasValue()) {
                        // The old session is cleared and the redirect URL set before the ESIA page
                        // is handed to the web view.
                        esiaController.clearSession()
                        esiaController.setEsiaRedirectUrl(checkFlow.extractValue().redirectUrl)
                        //Загрузить в вебвью ссылку на ESIA
                        setState {
                            copy(
                                webViewState = WebViewState.LoadEsiaUrl(
                                    checkFlow.extractValue().esiaUrl
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other event is passed to BaseViewModel.
                super.handleEvent(event)
            }
        }
    }
}
