package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URI
import java.net.URLEncoder
import kotlin.concurrent.thread
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.EsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.SslErrorEsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.isEmptyPath
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.toEsiaErrorResult
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions.toEsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.system.IEsiaAuthWebClientListener

/**
 * Web client of the ESIA login: reports page progress, hands the adapter redirect (or ESIA's
 * error) to [listener], and sends links meant for the browser out of the web view. Pages of the
 * GOST TLS hosts are fetched through the ESIA repository (the web view's TLS cannot reach them);
 * their forms reach it through the repository's form script and [FORM_BRIDGE_NAME].
 */
internal class EsiaAuthWebViewClient(
    private val listener: IEsiaAuthWebClientListener,
    private val esiaController: IEsiaController
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (url != null && isGostHost(Uri.parse(url))) {
            view?.evaluateJavascript(esiaController.repository.esiaFormDataJS, null)
        }
        listener.onPageFinished()
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        if (request.method != "GET" || !isGostHost(request.url)) return null
        if (!request.isForMainFrame) return fetchResource(request.url.toString(), request.requestHeaders)
        return fetch(request.url.toString(), HttpsMethod.GET, request.requestHeaders, null)
    }

    /** A sub-resource from the repository; a redirect of it gives an empty response and no navigation. */
    private fun fetchResource(url: String, headers: Map<String, String>): WebResourceResponse? {
        val response = try {
            esiaController.repository.processRequest(url, HttpsMethod.GET, headers, null)
        } catch (e: Exception) {
            listener.onProcessError(EsiaVerificationEbsException("request_failed", e.message.orEmpty()))
            return null
        }
        if (response.responseCode in 300..399) return WebResourceResponse(null, null, null)
        val mimeType = response.contentType.substringBefore(';').trim().ifEmpty { "text/html" }
        val charset = response.contentType.substringAfter("charset=", "UTF-8").trim()
        val responseHeaders = response.headers.mapValues { it.value.joinToString(", ") }
        return WebResourceResponse(mimeType, charset, response.responseCode, "HTTP ${response.responseCode}", responseHeaders, response.inputStream)
    }

    /** The form script's bridge: a submitted form of a GOST host is sent through the repository. */
    inner class FormBridge(private val webView: WebView) {
        @JavascriptInterface
        fun onSubmit(action: String, method: String, data: String) {
            if (!method.equals("post", ignoreCase = true) || !isGostHost(Uri.parse(action))) return
            val fields = JSONObject(data)
            val body = fields.keys().asSequence().joinToString("&") {
                "${URLEncoder.encode(it, "UTF-8")}=${URLEncoder.encode(fields.optString(it), "UTF-8")}"
            }
            val headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
            thread {
                val page = fetch(action, HttpsMethod.POST, headers, body) ?: return@thread
                val html = page.data.bufferedReader().use { it.readText() }
                webView.post { webView.loadDataWithBaseURL(action, html, page.mimeType, page.encoding, null) }
            }
        }
    }

    private fun isGostHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val repository = esiaController.repository
        if (repository.ignoreHost.contains(host)) return false
        return repository.gostTlsHosts.any { host == it || host.endsWith(".$it") }
    }

    /**
     * The page from the repository; a redirect is handed to the listener (the web view does not
     * follow redirects of pages it did not fetch itself) and gives no page.
     */
    private fun fetch(url: String, method: HttpsMethod, headers: Map<String, String>, body: String?): WebResourceResponse? {
        val response = try {
            esiaController.repository.processRequest(url, method, headers, body)
        } catch (e: Exception) {
            listener.onProcessError(EsiaVerificationEbsException("request_failed", e.message.orEmpty()))
            return null
        }
        val location = response.headers.entries.firstOrNull { it.key.equals("Location", ignoreCase = true) }
            ?.value?.firstOrNull()
        if (response.responseCode in 300..399 && location != null) {
            val target = URI(url).resolve(location).toString()
            if (!handleNavigation(Uri.parse(target))) listener.onChangeUrlByRedirect(url, target)
            return null
        }
        val mimeType = response.contentType.substringBefore(';').trim().ifEmpty { "text/html" }
        val charset = response.contentType.substringAfter("charset=", "UTF-8").trim()
        val responseHeaders = response.headers.mapValues { it.value.joinToString(", ") }
        return WebResourceResponse(mimeType, charset, response.responseCode, "HTTP ${response.responseCode}", responseHeaders, response.inputStream)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        listener.onPageCommitVisible()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        handleNavigation(request.url)

    /** True when [uri] is not for the web view: the adapter redirect, a browser link, ESIA's home. */
    private fun handleNavigation(uri: Uri): Boolean {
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

    companion object {
        /** Name the repository's form script calls (EsiaFormData.onSubmit). */
        const val FORM_BRIDGE_NAME = "EsiaFormData"
    }
}
