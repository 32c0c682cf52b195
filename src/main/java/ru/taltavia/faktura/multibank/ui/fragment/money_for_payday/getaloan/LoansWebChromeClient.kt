package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Chrome client of the partner loan page. Resource requests (camera) go to [handler]. A window the
 * page opens is not shown: when it leads to [backUrl] the user goes back to the app, any other
 * address opens in the page's own web view.
 */
class LoansWebChromeClient(
    private val backUrl: String,
    private val handler: LoansWebChromeHandler
) : android.webkit.WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        handler.requestPermission(request)
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val newWebView = WebView(view.context)
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(window: WebView, request: WebResourceRequest): Boolean =
                openUrl(view, request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(window: WebView, url: String): Boolean = openUrl(view, url)
        }
        val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    private fun openUrl(view: WebView, url: String): Boolean {
        if (url.startsWith(backUrl)) {
            handler.backHome()
        } else {
            view.loadUrl(url)
        }
        return true
    }
}
