package ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor
import ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor

/**
 * The code the scanner decoded and whether decoding succeeded; the screen opens the payment form
 * for it once and clears both so a return does not open it again.
 */
@HiltViewModel
class PayByQrCodeViewModel @Inject constructor(
    private val qrCodeInteractor: QRCodeInteractor,
    private val decodingCompletedInteractor: DecodingCompletedInteractor
) : ViewModel() {

    fun qrCodeData(): LiveData<String?> = qrCodeInteractor.get()

    fun decodingCompletedData(): LiveData<Boolean> = decodingCompletedInteractor.get()

    fun clear() {
        qrCodeInteractor.update(null)
        decodingCompletedInteractor.update(null)
    }
}
