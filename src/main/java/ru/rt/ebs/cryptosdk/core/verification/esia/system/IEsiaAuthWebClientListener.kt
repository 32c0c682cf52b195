/*
 * Callbacks from the ESIA login web client to its screen: three page-load stages, four kinds of
 * URL handling, and two error paths, where the SSL error type is a subtype of the general ESIA
 * error.
 */
package ru.rt.ebs.cryptosdk.core.verification.esia.system

import android.net.Uri
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.EsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.SslErrorEsiaVerificationEbsException

/**
 * What the ESIA login web client reports to its screen.
 */
interface IEsiaAuthWebClientListener {
    fun onPageStarted()
    fun onPageFinished()
    fun onPageCommitVisible()
    fun onProcessError(error: EsiaVerificationEbsException)
    fun onProcessRedirectUrl(redirectUrl: String)
    /**
     * The only callback here whose URL may be null.
     */
    fun onProcessBrowserUrl(url: Uri?)
    fun onProcessEsiaUrlWithoutPath(url: Uri)
    fun onSslError(error: SslErrorEsiaVerificationEbsException)
    fun onChangeUrlByRedirect(redirectFrom: String, redirectTo: String)
}
