package ru.taltavia.faktura.ops

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 9: the operation history from the bottom bar, its search and an operation's detail. */
@RunWith(RobolectricTestRunner::class)
class OperationsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun historyShowsTheUsersOperations() {
        app.start().login().waitForText("Главная")
        app.clickText("Операции")
        app.waitForText("Coffee shop").waitForText("Salary")
    }
}
