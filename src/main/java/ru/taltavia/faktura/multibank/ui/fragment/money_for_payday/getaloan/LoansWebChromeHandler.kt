package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.webkit.PermissionRequest

/** The screen hosting a partner loan page: what [LoansWebChromeClient] hands over to it. */
interface LoansWebChromeHandler {

    /** The page asks for a device resource (the camera for the document photo). */
    fun requestPermission(request: PermissionRequest)

    /** The page sent the user back to the app (it opened the back URL). */
    fun backHome()
}
