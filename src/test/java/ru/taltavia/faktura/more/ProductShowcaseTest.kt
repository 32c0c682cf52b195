package ru.taltavia.faktura.more

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The home screen's "new product" opens the showcase: its applications, its cards and the card ordered from it. */
@RunWith(RobolectricTestRunner::class)
class ProductShowcaseTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun cardOrderedFromTheShowcase() {
        app.start().login().waitForText("Current account")
        app.clickText("Открыть продукт").waitForText("Кредит наличными").waitForText("Открыть счёт").waitForText("Дебетовая карта")
        app.clickText("Дебетовая карта").waitForText("Карта с кешбэком на всё").click("btn")
        app.waitForText("Платёжная система: MIR").clickButton("Оформить карту")
        app.waitForText("Заявка на выпуск карты принята")
        assertTrue(app.serverCall("demo", "demo123", "getMyFinancesPage").contains("Дебетовая карта"))
    }

    @Test
    fun allCardsAnAccountAndABrokerageAccountToOpen() {
        app.start().login().waitForText("Current account")
        app.clickText("Открыть продукт").waitForText("Все карты").clickText("Все карты")
        app.waitForText("Виртуальная карта").clickText("Виртуальная карта").waitForText("Карта для покупок в интернете")
        app.back().back().waitForText("Открыть счёт").clickText("Открыть счёт").waitForText("Накопительный счёт")
        // The brokerage account opens at the page the bank names (here the app's account opening)
        app.back().waitForText("Брокерский счёт").clickText("Брокерский счёт").waitForText("Счёт для сделок на бирже и ИИС")
    }
}
