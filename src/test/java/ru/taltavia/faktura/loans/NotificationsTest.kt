package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.start.AppDriver

/** Issue 9: notifications and documents, opened as the toolbar's bell opens them. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun documentsThenInfoMessages() {
        app.start().login()
        app.waitForText("Current account")
        (app.activity as MainActivity).onDrawerItemClick(NotificationsFragment.newInstance(), false, 0)
        app.waitForText("Statement for November")
        app.clickText("Информация")
        app.waitForText("Holiday hours")
    }
}
