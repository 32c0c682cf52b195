/*
 * Checks two flows that start on a card screen: cash withdrawal at an ATM by scanning a QR code,
 * and sending an application. scanFromCardScreen renders the given text as a QR image into
 * QrCamera.frame before pressing the scan button. After the scan it presses the withdrawal button.
 * The withdrawal test checks the success screen's layout and the server balance. The payment-code
 * test checks that the withdrawal is refused and the balance is unchanged. The application test
 * finds the sent application through the documents deep links.
 */
package ru.taltavia.faktura.cards

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrCamera
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Cash at an ATM by its QR code and an application, both from the card screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CashAndApplicationTest {
    private val app = AppDriver()

    @After
    fun stop() {
        // QrCamera.frame is static, so it is cleared to keep the next test from scanning the
        // previous image.
        QrCamera.frame = null
        app.close()
    }

    private fun scanFromCardScreen(code: String) {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Снять наличные").clickText("Снять наличные").waitForText("Отсканируйте QR-код")
        // Encodes a 240 by 240 QR code. UTF-8 keeps the Cyrillic text in the payment code intact.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Pixels are laid out row by row: index it is column it % 240 and row it / 240. For
        // example, index 241 is the pixel at (1, 1). Dark modules become black and the rest white.
        QrCamera.frame = Bitmap.createBitmap(IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888)
        // The screen shows the decoded text, which confirms the image was read.
        app.clickText("Сканировать QR-код").waitForText(code)
        app.clickButton("Снять наличные")
    }

    @Test
    fun cashIsWithdrawnByTheAtmCode() {
        // The balances asserted below drop from 125000.50 to 120000.50. That is 5000, a hundredth
        // of the code's Sum.
        scanFromCardScreen("ATMCASH|Atm=ATM-0042|Sum=500000")
        app.confirmCode("4321").waitForText("Операция принята")
        // The success screen reads top to bottom: icon, title, message, Готово.
        val top = listOf("successIcon", "titleSuccessFragment", "successMessage", "doneButtonSuccessFragment")
            .map { IntArray(2).also { at -> app.find(it).getLocationOnScreen(at) }[1] }
        // Sorted and distinct together mean each view's top is strictly below the one before.
        assertEquals(top.sorted(), top)
        assertEquals(top.size, top.distinct().size)
        assertEquals("Готово", (app.find("doneButtonSuccessFragment") as TextView).text.toString())
        // The server's balance must already be reduced, not only the screen's.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":120000.50"))
        // The home screen reached by back shows the card's new balance
        app.back().back().waitForText("120 000,50")
    }

    @Test
    fun paymentCodeIsNoAtmCode() {
        // A code without the ATM fields must be refused.
        scanFromCardScreen("ST00012|Name=ООО Ромашка|PersonalAcc=40702810000000000001|Sum=50000")
        app.waitForText("Это не QR-код банкомата")
        // The refused scan must leave the balance at 125000.50.
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("\"balance\":125000.50"))
    }

    @Test
    fun applicationIsSentAndListedInDocuments() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Подать заявление").clickText("Подать заявление")
        app.waitForText("Заявление о перевыпуске справки").clickItem("Заявление о перевыпуске справки")
        app.typeField("Сообщение", "Прошу выдать справку о счёте").clickButton("Отправить заявление")
        app.confirmCode("4321").waitForText("Операция принята")
        // The documents history, opened by link, must list the application just sent; the second
        // link opens the application form again by documentId 1.
        app.link("https://links.app.example/linksPage/documentsHistory").waitForText("Заявление о перевыпуске справки")
        app.link("https://links.app.example/linksPage/createDocument?documentId=1").waitForText("Отправить заявление")
    }
}
