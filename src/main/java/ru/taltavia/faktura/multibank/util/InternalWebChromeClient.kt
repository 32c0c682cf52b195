package ru.taltavia.faktura.multibank.util

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps a page's new windows (target="_blank", window.open) inside the same web view: the address
 * the page opens is loaded in place instead of a second window.
 */
open class InternalWebChromeClient : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val transport = resultMsg.obj as? WebView.WebViewTransport ?: return false
        // A throw-away view receives the new window's first navigation and hands its address over.
        val target = WebView(view.context)
        target.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(newView: WebView, url: String): Boolean {
                view.loadUrl(url)
                newView.destroy()
                return true
            }
        }
        transport.webView = target
        resultMsg.sendToTarget()
        return true
    }
}
