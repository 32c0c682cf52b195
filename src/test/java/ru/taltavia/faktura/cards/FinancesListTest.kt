/*
 * Checks the "Все продукты" list. A card hidden from its settings leaves the main list and is
 * reached through the hidden section. Showing it again removes that section. A blocked card is not
 * listed until the filter's option to show blocked and closed cards is saved.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** The finances list (Все продукты), its hidden section and its filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class FinancesListTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun hiddenCardIsShownAgainFromHiddenSection() {
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("Debit card").clickTextContaining("Debit card")
        // After hiding, the same settings row offers the opposite action.
        app.waitForText("Настройки").clickText("Настройки").clickText("Скрыть из списка").waitForText("Показать в списке")
        app.back().waitForText("Скрытые счета и карты")
        // The hidden card must not appear anywhere in the list's texts.
        assertTrue(app.texts().none { it.contains("Debit card") })
        app.clickText("Скрытые счета и карты").waitForText("Debit card").clickTextContaining("Debit card")
        app.waitForText("Настройки").clickText("Настройки").clickText("Показать в списке").waitForText("Скрыть из списка")
        // With nothing hidden any more, the hidden section must disappear.
        app.back().back().waitForText("Debit card").waitUntilGone("Скрытые счета и карты")
    }

    @Test
    fun blockedCardShowsOnlyWhenTheFilterSaysSo() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Настройки").clickText("Настройки")
        app.clickText("Заблокировать карту").clickButton("Заблокировать карту").waitForText("Карта заблокирована")
        // "New card" confirms the list has loaded before the blocked card's absence is checked.
        app.back().back().waitForText("Все продукты").clickText("Все продукты").waitForText("New card")
        assertTrue(app.texts().none { it.contains("Debit card") })
        // Turns on the option in the filter and saves it, which brings the blocked card back.
        app.clickText("Фильтр").clickItem("Показывать заблокированные и закрытые карты").clickButton("Сохранить")
        app.waitForText("Debit card")
    }
}
