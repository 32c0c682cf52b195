/*
 * Opens the operation history, sets the filter's operation type to "Поступления" and applies it,
 * then expects income ("Salary") on the list and no spending ("Coffee shop").
 */
package ru.taltavia.faktura.ops

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** The history's filter; the list shows only the operations of the type chosen. */
@RunWith(RobolectricTestRunner::class)
class OperationFilterTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun incomeFilterShowsOnlyIncome() {
        app.start().login().waitForText("Главная").clickText("Операции").waitForText("Coffee shop")
        app.click("settingsButton").waitForText("Фильтр")
        app.click("operationType").clickItem("Поступления")
        // Waiting for "Salary" first makes the absence check run on the filtered list, not before
        // it loads.
        app.click("btn").waitForText("Salary")
        assertFalse(app.texts().contains("Coffee shop"))
    }
}
