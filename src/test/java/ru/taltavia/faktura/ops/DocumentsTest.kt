package ru.taltavia.faktura.ops

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** An operation's payment order as the bank's PDF, and the bank's documents in the notifications. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The PDF itself is drawn by the viewer stand-in through PdfRenderer, which needs the device (not here). */
    @Test
    fun operationsDocumentsOfferThePaymentOrderScreen() {
        app.start().login().waitForText("Главная").clickText("Операции").waitForText("Coffee shop").clickText("Coffee shop")
        app.waitForText("Исполнен").clickText("Документы").waitForText("Чек").clickText("Платёжное поручение")
        app.find("pdfDocumentBackButton")
        app.waitForText("Платёжное поручение")
        // top to bottom: back, the title, then the buttons with their words
        val onScreen = listOf("sendPdfEmailButton", "pdfDocumentTitle", "downloadPdfButton", "pdfDocumentBackButton").map(app::find)
            .sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }.map { (it as? TextView)?.text?.toString() ?: "back" }
        assertEquals(listOf("back", "Платёжное поручение", "Сохранить", "Поделиться"), onScreen)
    }

    @Test
    fun documentFromTheBankIsReadThenHidden() {
        app.start().login().waitForText("Главная").clickText("Операции").click("profileOrBackButton")
        app.click("profileNotificationsButton").waitForText("Deposit offer").clickItem("Deposit offer")
        app.waitForText("Deposit offer").clickText("Больше не показывать")
        app.waitForText("Statement for November")
        assertFalse(app.serverCall("demo", "demo123", "getFreeDocs").contains("Deposit offer"))
    }
}
