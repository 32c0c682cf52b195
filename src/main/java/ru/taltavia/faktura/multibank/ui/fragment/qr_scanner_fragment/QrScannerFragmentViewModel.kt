/*
 * Exposes the QR scanner loader flag to the fragment as LiveData read from the injected
 * interactor, and lets the fragment switch the loader off by writing false back.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.qr_scanner.ShowQrScannerLoaderInteractor

/** QrScannerFragment init ViewModel */
class QrScannerFragmentViewModel
@Inject
constructor(
    private val showQrScannerLoaderInteractor: ShowQrScannerLoaderInteractor
) :
    ViewModel() {

    fun showLoaderData(): LiveData<Boolean> {
        return showQrScannerLoaderInteractor.get()
    }

    fun hideLoader() {
        showQrScannerLoaderInteractor.update(false)
    }
}
