/*
 * Checks a debit card's bonus programme. From the card screen it chooses the Fuel category and
 * checks on the server that FUEL is among the active categories. A second test checks the bonus
 * balance shown in the card's header.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** The card's bonus programme, from the card screen to choosing another bonus category; the header's bonus balance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LoyaltyTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun anotherBonusCategoryIsChosen() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Бонусная программа").clickText("Бонусная программа")
        // Before the choice exactly one category is active.
        app.waitForText("Активных категорий: 1").clickText("Категории повышенного кешбэка")
        app.waitForText("Fuel").clickText("Fuel")
        app.waitForText("Cafes and restaurants")
        val categories = app.serverCall("demo", "demo123", "getLoyaltyCategories", "cardId" to "11")
        // Cuts the JSON between the activeCategories and forChooseCategories keys. This way FUEL
        // counts only in the active list and not in the list still open to choosing.
        assertTrue(categories, categories.substringAfter("activeCategories").substringBefore("forChooseCategories").contains("FUEL"))
    }

    @Test
    fun cardHeaderShowsTheBonusBalance() {
        // The header must show the bonus balance 1 265,00.
        app.start().login().waitForText("Debit card").clickText("Debit card").waitForText("1 265,00")
    }
}
