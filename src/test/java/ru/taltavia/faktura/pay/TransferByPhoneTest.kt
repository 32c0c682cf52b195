package ru.taltavia.faktura.pay

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** The transfer to a client of the bank by phone, and a template saved from one opening its form. */
@RunWith(RobolectricTestRunner::class)
class TransferByPhoneTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun clientOfTheBankPaidByPhone() {
        app.openPayments().clickText("Перевод другому в свой банк по номеру телефона").waitForText("Телефон получателя")
        app.typeField("Телефон получателя", "0000000002").typeField("Сумма", "500").clickText("Продолжить")
        app.confirmCode("4321").waitForText("Перевод отправлен")
        // A template saved on the result screen is listed in Платежи at once
        app.click("confirmedPaymentFragmentFavoriteButton").typeField("Название шаблона", "Анне").clickText("Сохранить")
        app.back().waitForText("Все шаблоны").waitForText("Анне")
        assertTrue(app.serverCall("anna", "anna456", "getMyFinancesPage").contains("\"balance\":3500"))
    }

    @Test
    fun templateSavedFromAPhoneTransferOpensItsForm() {
        // made and saved on the server before the app starts, as from another device
        val paid = JSONObject(app.serverCall("demo", "demo123", "transferByPhone", "from" to "a1",
            "phoneNumber" to "+7 (000) 000-00-02", "amount" to "500", "verificationCode" to "4321"))
        app.serverCall("demo", "demo123", "createTemplate",
            "orderId" to paid.getJSONObject("object").getLong("orderId").toString(), "name" to "Анне")
        app.openPayments().waitForText("Анне").clickText("Анне")
        app.waitForText("Телефон получателя").waitForText("+7 (000) 000-00-02")
    }

    @Test
    fun phoneOfNoClientIsRefused() {
        app.openPayments().clickText("Перевод другому в свой банк по номеру телефона").waitForText("Телефон получателя")
        app.typeField("Телефон получателя", "0000000099").typeField("Сумма", "500").clickText("Продолжить")
        app.waitForText("Клиент банка с этим номером не найден")
    }
}
