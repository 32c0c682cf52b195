/*
 * Feeds PayByQrCodeViewModel.decode a generated QR bitmap and then a blank one. It checks what
 * decode returns and what it writes into the QRCodeInteractor and DecodingCompletedInteractor it
 * was given.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor
import ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel

/** Pay by QR: a camera frame with a code hands the code on; a frame without one is refused. */
@RunWith(RobolectricTestRunner::class)
class PayByQrCodeTest {

    /**
     * Renders text as a 240 by 240 QR image with ZXing. The BitMatrix is read row by row, with
     * index it mapping to x = it % 240 and y = it / 240, so pixel 241 is column 1 of row 1. Set
     * cells become black and the rest white.
     */
    private fun frameWith(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val pixels = IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun aFrameWithACodeHandsTheCodeOnAndABlankFrameIsRefused() {
        val codes = QRCodeInteractor()
        val completed = DecodingCompletedInteractor()
        val viewModel = PayByQrCodeViewModel(codes, completed)
        val payload = "https://qr.nspk.example/AS1000670LSS7DN18SJQDNP4B05KLJL2?type=01&sum=10000"

        // A readable frame returns true, stores the decoded text unchanged and sets the completion
        // flag to true.
        assertTrue(viewModel.decode(frameWith(payload)))
        assertEquals(payload, codes.value())
        assertEquals(true, completed.value())

        // An all-white frame has no code, so decode returns false and the completion flag turns
        // false. The code stored from the earlier frame is left as it was.
        val blank = Bitmap.createBitmap(IntArray(240 * 240) { Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888)
        assertFalse(viewModel.decode(blank))
        assertEquals(false, completed.value())
        assertEquals(payload, codes.value())
    }
}
