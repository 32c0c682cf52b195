/*
 * Covers the history tab: its listing, its search, an operation's detail with its category and
 * favourite template, and a product's own history. Most tests open with history(); changes made on
 * screen are checked either by reading the screen again or by asking the server through
 * serverCall.
 */
package ru.taltavia.faktura.ops

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** The operation history from the bottom bar, its search and an operation's detail; a product's history. */
@RunWith(RobolectricTestRunner::class)
class OperationsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /**
     * Shared opening: log in, wait for the home screen and switch to the history tab; returns the
     * driver for chaining.
     */
    private fun history() = app.start().login().waitForText("Главная").clickText("Операции")

    @Test
    fun historyShowsTheUsersOperations() {
        history().waitForText("Coffee shop").waitForText("Salary")
        // Leaving for "Платежи" and coming back must show the list again.
        app.clickText("Платежи").clickText("Все шаблоны").back().clickText("Операции").waitForText("Salary")
    }

    @Test
    fun searchStartsFromThreeLetters() {
        history().waitForText("Salary").click("search")
        // Two letters give the prompt to type more instead of results; the third letter starts the
        // search, after which "Coffee shop" must be gone.
        app.type("search", "Sa").advance(1500).waitForText("Введите текст для поиска операций")
        app.type("search", "Sal").advance(1500).waitForText("Salary")
        assertFalse(app.texts().contains("Coffee shop"))
        // Back closes the search and restores the full list.
        app.back().waitForText("Coffee shop")
    }

    @Test
    fun detailShowsStateAndMovesOperationToAnotherCategory() {
        history().waitForText("Coffee shop").clickText("Coffee shop")
        app.waitForText("Исполнен").waitForText("Прочее")
        app.click("pfm_category").clickText("Кафе и рестораны")
        // The screen follows the server: back in the history, the operation's detail is read anew.
        app.waitForText("Кафе и рестораны").back().clickText("Главная").clickText("Операции")
        app.waitForText("Coffee shop").clickText("Coffee shop").waitForText("Кафе и рестораны")
    }

    @Test
    fun favouriteSavesTheOperationAsTemplate() {
        history().waitForText("Coffee shop").clickText("Coffee shop")
        app.waitForText("Исполнен").click("favorite_btn").waitForText("Название шаблона")
        app.typeField("Название шаблона", "Утренний кофе").clickText("Сохранить")
        // Polls the server's template list, idling the app between reads, for up to 10 s; if time
        // runs out, the screen check below fails instead.
        val end = System.currentTimeMillis() + 10_000 // the save's request runs on its own thread
        while (!app.serverCall("demo", "demo123", "getTemplates").contains("Утренний кофе") && System.currentTimeMillis() < end) app.idle()
        app.back().clickText("Платежи").clickText("Все шаблоны").waitForText("Утренний кофе")
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun productHistoryListsOnlyItsAccountsOperations() {
        app.start().login().waitForText("Главная").clickText("Все продукты").waitForText("Вклад Надёжный").clickText("Вклад Надёжный")
        app.waitForText("42305810000000000301").clickText("История").waitForText("Пополнение вклада")
        assertFalse(app.texts().contains("Salary"))
    }
}
