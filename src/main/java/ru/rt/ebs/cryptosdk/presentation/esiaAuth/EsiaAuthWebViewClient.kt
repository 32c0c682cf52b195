package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.SslErrorEsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.isEmptyPath
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.toEsiaErrorResult
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.toEsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.system.IEsiaAuthWebClientListener

/**
 * Web client of the ESIA login: reports page progress, hands the adapter redirect (or ESIA's
 * error) to [listener], and sends links meant for the browser out of the web view.
 */
internal class EsiaAuthWebViewClient(
    private val listener: IEsiaAuthWebClientListener,
    private val esiaController: IEsiaController
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener.onPageFinished()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        listener.onPageCommitVisible()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val uri = request.url
        val repository = esiaController.repository
        val url = uri.toString()
        return when {
            repository.esiaRedirectUrl.isNotEmpty() && url.startsWith(repository.esiaRedirectUrl) -> {
                val error = uri.toEsiaErrorResult()
                if (error != null) listener.onProcessError(error.toEsiaVerificationEbsException())
                else listener.onProcessRedirectUrl(url)
                true
            }
            repository.browserUrls.any { url.startsWith(it) } -> {
                listener.onProcessBrowserUrl(uri)
                true
            }
            uri.host == Uri.parse(repository.homePageUrl).host && uri.isEmptyPath() -> {
                listener.onProcessEsiaUrlWithoutPath(uri)
                true
            }
            else -> false
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
        listener.onSslError(SslErrorEsiaVerificationEbsException(error.url, error.primaryError))
    }
}
