package ru.taltavia.faktura.sbp

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The own-bank page of the transfer-by-phone settings. */
@RunWith(RobolectricTestRunner::class)
class IntraSettingsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The client chooses the account transfers to his phone arrive to; another client's transfer lands in it. */
    @Test
    fun chosenAccountReceivesTransfersByPhone() {
        app.start().login().waitForText("Current account").link("https://links.app.example/linksPage/transferByPhoneSettings")
        app.waitForText("Savings account").clickItem("Savings account").confirmCode("4321").waitForText("Операция принята")
        app.serverCall("oleg", "oleg789", "fpsTransfer", "fromAccountId" to "5", "phoneNumber" to "+70000000001",
            "payeeBankId" to "100000000001", "amount" to "100", "previewConfirmed" to "true", "verificationCode" to "4321")
        assertTrue(app.serverCall("demo", "demo123", "getOperations", "accountId" to "2").contains("Перевод СБП от +70000000003"))
    }
}
