/*
 * Bridges a WebView page to a listener: the extension enables JavaScript, reports finished page
 * loads and registers an object whose sendData maps JSON status messages to success or error
 * callbacks.
 */
package ru.rt.ebs.cryptosdk.common.webview

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import org.json.JSONObject

import ru.rt.ebs.cryptosdk.entities.exceptions.InstructionHandlerException

internal class EbsSdkJavaScriptInterface(
    private val listener: IEbsSdkJavaScriptListener
) {

    /**
     * Called from page script on a WebView thread, not the UI thread. Malformed JSON makes
     * JSONObject throw, and any status other than success or error is ignored.
     */
    @JavascriptInterface
    fun sendData(data: String) {
        val jsonObject = JSONObject(data)
        val status = jsonObject.optString("status")
        when {
            status == "success" -> {
                listener.onWebViewContentSuccess()
            }

            status == "error" -> {
                // A missing message key gives an empty string, not null.
                val message = jsonObject.optString("message")
                listener.onWebViewContentError(
                    InstructionHandlerException(message)
                )
            }
        }
    }

    companion object {

        const val JAVASCRIPT_INTERFACE_NAME = "Android"

        @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
        fun WebView.setEbsSdkJavaScriptInterface(listener: IEbsSdkJavaScriptListener) {
            this.settings.javaScriptEnabled = true
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    listener.onWebViewPageFinished()
                }
            }
            this.setBackgroundColor(Color.TRANSPARENT)
            // Page script reaches this object as window.Android.
            this.addJavascriptInterface(EbsSdkJavaScriptInterface(listener), JAVASCRIPT_INTERFACE_NAME)
        }
    }
}
