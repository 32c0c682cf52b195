package ru.rt.ebs.cryptosdk.core.verification.esia.controllers

import android.net.Uri
import ru.rt.ebs.cryptosdk.core.verification.esia.data.IEsiaRepository

interface IEsiaController {
    /** The ESIA start page, opened in the browser for ESIA links without a path. */
    val homePageUri: Uri

    /** Rules and requests of the ESIA web login (hosts, scripts, error filters). */
    val repository: IEsiaRepository

    /** Drops the cookies of an earlier ESIA login. */
    fun clearSession()

    /** The adapter URL ESIA sends the user back to; reaching it ends the web login. */
    fun setEsiaRedirectUrl(url: String)
}
