package ru.taltavia.faktura.sbp

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.confirmCode
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The SBP settings sheet: the default bank for SBP transfers set and deleted, the accounts for SBP. */
@RunWith(RobolectricTestRunner::class)
class SbpSettingsTest {
    private val SETTINGS = "https://links.app.example/linksPage/sbpSettings"
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The SBP settings sheet, opened through its link. */
    private fun openSettings() = app.start().login().waitForText("Current account").link(SETTINGS)

    /** On a phone's screen (as start.sh shows it) the default bank's screen reads from the back button down to its button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun setAndDeleteThisBankAsDefault() {
        openSettings().waitForText("Банк по умолчанию").clickText("Банк по умолчанию")
        app.waitForText("Банк по умолчанию для переводов через СБП: Other bank")
        val top = listOf("fpsSettingsBackButton", "fpsInstallBankDefBankName", "fpsInstallBankNewBankName", "fpsInstallBankButton")
            .map { IntArray(2).also(app.find(it)::getLocationOnScreen)[1] }
        assertTrue("back, the default bank, ours, the button: $top", top.zipWithNext().all { (a, b) -> a < b } &&
            (app.find("fpsInstallBankButton") as TextView).text.toString() == "Изменить банк")
        app.click("fpsInstallBankButton").confirmCode("4321")
        app.waitForText("Банк для переводов через СБП установлен")
        assertTrue(app.serverCall("demo", "demo123", "fpsSetDefBankForm").contains("\"isOurBankSetDef\":true"))
        app.back().waitForText("Банк по умолчанию для переводов через СБП: This bank")
        assertTrue("the new bank's block hidden: ${app.texts()}", "Изменить банк" !in app.texts())
        app.click("fpsInstallBankDeleteDefBank")
        app.clickButton("Удалить банк по умолчанию").confirmCode("4321").waitForText("Банк по умолчанию для переводов через СБП удалён")
        assertTrue(app.serverCall("demo", "demo123", "fpsSetDefBankForm").contains("\"isSetDefBank\":false"))
    }

    /** The sheet hands on the accounts it loaded; the other screens then list them. */
    @Test
    fun theAccountsForSbpTransfersRequestsToPullAndSbpay() {
        openSettings().waitForText("Запросы на списание").clickText("Запросы на списание")
        app.waitForText("Savings account").back().link(SETTINGS).waitForText("Счёт для СБП").clickText("Счёт для СБП")
        app.waitForText("Current account (по умолчанию)").waitForText("Savings account")
        app.back().link(SETTINGS).waitForText("СБПэй").clickText("СБПэй")
        app.waitForText("Счета для SBPay").waitForText("Savings account")
    }

    /** A tap on an account of "Счёт для СБП" makes it the default one, confirmed with the code. */
    @Test
    fun defaultSbpAccountIsSet() {
        openSettings().waitForText("Счёт для СБП").clickText("Счёт для СБП")
        app.waitForText("Savings account").clickItem("Savings account").confirmCode("4321").waitForText("Операция принята")
        assertTrue(app.serverCall("demo", "demo123", "fpsSetDefBankForm").contains("\"accDefault\":\"40817810000000000002\""))
    }

    /** The me2me pull requests' default account (json/me2meSetDefAccForm), confirmed with the code; a wrong code leaves it unset. */
    @Test
    fun me2meDefaultAccountIsSet() {
        openSettings().waitForText("Запросы на списание").clickText("Запросы на списание")
        app.waitForText("Savings account").clickItem("Savings account").confirmCode("1111").waitForText("Неверный код")
        assertTrue(app.serverCall("demo", "demo123", "me2meSetDefAccForm").contains("\"accDefault\":null"))
        app.clickText("OK").waitForText("Savings account").clickItem("Savings account").confirmCode("4321").waitForText("Операция принята")
        assertTrue(app.serverCall("demo", "demo123", "me2meSetDefAccForm").contains("\"accDefault\":\"40817810000000000002\""))
        app.back().link(SETTINGS).waitForText("Запросы на списание").clickText("Запросы на списание")
        app.waitForText("Savings account (по умолчанию)")
    }

    /** An account offered by the SBPay form is linked to SBPay, confirmed with the code. */
    @Test
    fun accountIsLinkedToSbpay() {
        openSettings().waitForText("СБПэй").clickText("СБПэй")
        app.waitForText("Savings account").clickItem("Savings account").confirmCode("4321").waitForText("Операция принята")
        assertTrue(app.serverCall("demo", "demo123", "sbpayGetRegManagementForm").contains("\"linkedAcc\":[\"40817810000000000002\"]"))
        app.back().link(SETTINGS).waitForText("СБПэй").clickText("СБПэй")
        app.waitForText("Savings account (привязан к SBPay)")
    }
}
