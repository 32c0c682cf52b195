/*
 * Opens the QR scanner by the app's link, puts a QR image generated with ZXing into the static
 * QrCamera.frame, and expects the scanned payee and account in the payment form, then a paid
 * result after the code.
 */
package ru.taltavia.faktura.pay

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrCamera
import ru.taltavia.faktura.start.AppDriver

/** Pay by QR code, reached by the app's own link, the camera stand-in showing a code, paid in the form it opens. */
@RunWith(RobolectricTestRunner::class)
class PayByQrTest {
    private val app = AppDriver()

    @After
    fun stop() {
        // frame is static, so it is cleared before the driver closes to keep it out of later
        // tests.
        QrCamera.frame = null
        app.close()
    }

    @Test
    fun scannedCodeIsPaidInItsForm() {
        app.start().login().waitForText("Current account")
        app.link("https://links.app.example/linksPage/QRcode")
        app.waitForText("Наведите камеру на QR-код для оплаты")
        val payload = "ST00012|Name=ООО Ромашка|PersonalAcc=40702810000000000001|Sum=50000"
        // The UTF-8 hint lets the Cyrillic payee name survive encoding.
        val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 240, 240, mapOf(com.google.zxing.EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Pixel index it maps to x = it % 240 and y = it / 240, row by row as createBitmap
        // expects; for example, index 241 is x 1, y 1.
        QrCamera.frame = Bitmap.createBitmap(IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888)
        app.clickText("Сканировать QR-код").waitForText("ООО Ромашка").waitForText("40702810000000000001")
        app.clickText("Оплатить").confirmCode("4321").waitForText("Платёж исполнен")
    }
}
