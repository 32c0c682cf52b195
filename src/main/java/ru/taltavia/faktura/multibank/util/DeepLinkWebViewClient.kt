package ru.taltavia.faktura.multibank.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils

/**
 * A WebView client that keeps web pages in the WebView but hands the app's own links to the app
 * and other schemes (tel:, mailto:, market:...) to the system; [simpleName] names the screen in the
 * analytics of a link nothing can open.
 */
open class DeepLinkWebViewClient(private val simpleName: String) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (DeepLinkUtils.isFakturaLink(view.context, url)) {
            ActionUtils.actionView(view.context, url)
            return true
        }
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            return false
        }
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Analytics.logEventWithInfo("unexpected_problem", "$simpleName can't open url=$url")
        }
        return true
    }
}
