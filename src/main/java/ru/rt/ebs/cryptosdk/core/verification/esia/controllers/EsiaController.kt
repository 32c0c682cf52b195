/*
 * A thin layer over the ESIA repository that can also clear WebView cookies.
 */
package ru.rt.ebs.cryptosdk.core.verification.esia.controllers

import android.net.Uri
import android.webkit.CookieManager
import ru.rt.ebs.cryptosdk.core.verification.esia.data.IEsiaRepository

internal class EsiaController(override val repository: IEsiaRepository) : IEsiaController {
    override val homePageUri: Uri
        get() = Uri.parse(repository.homePageUrl)

    override fun clearSession() {
        CookieManager.getInstance().apply {
            // Removes every WebView cookie, then flushes the change to storage.
            removeAllCookies(null)
            flush()
        }
    }

    override fun setEsiaRedirectUrl(url: String) {
        repository.esiaRedirectUrl = url
        // The host is stored separately; a URL without a host stores an empty string.
        repository.esiaRedirectHost = Uri.parse(url).host.orEmpty()
    }
}
