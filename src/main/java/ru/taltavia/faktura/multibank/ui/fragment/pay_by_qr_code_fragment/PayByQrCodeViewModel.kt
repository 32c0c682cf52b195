package ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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

    /**
     * Looks for a QR code in a camera frame; a found one becomes the code to pay. Main thread only
     * (the interactors set their values directly).
     */
    fun decode(frame: Bitmap): Boolean {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text
        } catch (e: ReaderException) {
            null
        }
        if (text != null) qrCodeInteractor.update(text)
        decodingCompletedInteractor.update(text != null)
        return text != null
    }

    fun clear() {
        qrCodeInteractor.update(null)
        decodingCompletedInteractor.update(null)
    }
}
