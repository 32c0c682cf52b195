package ru.rt.ebs.cryptosdk.common.webview

/**
 * This interface only for internal using!
 */
internal interface IEbsSdkJavaScriptListener {
    /**
     * The first two come from page script through sendData, off the main thread.
     */
    fun onWebViewContentSuccess()
    fun onWebViewContentError(error: Exception)
    fun onWebViewPageFinished()
}
