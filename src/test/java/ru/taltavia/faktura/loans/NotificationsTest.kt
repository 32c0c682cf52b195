/*
 * Checks the notifications screen, its tabs and the bell icon's unread state, driving the app
 * through AppDriver. The first two tests open NotificationsFragment directly through
 * MainActivity's drawer callback; the bell tests tap the bell view instead. bell finds the one
 * fragment of a given class among the activity's fragments and returns its notification button.
 * bellShows polls that button's drawable until it matches an expected resource, or fails after ten
 * seconds.
 */
package ru.taltavia.faktura.loans

import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.SearchFragment
import ru.taltavia.faktura.start.AppDriver

/** Notifications and documents, opened as the toolbar's bell opens them; the bell's unread mark. */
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

    @Test
    fun recreatedTabKeepsItsOwnMessages() {
        app.start().login().waitForText("Current account")
        (app.activity as MainActivity).onDrawerItemClick(NotificationsFragment.newInstance(), false, 0)
        app.waitForText("Statement for November").clickText("Безопасность").waitForText("New device")
        // recreate rebuilds the activity; the Безопасность tab's message still showing means the
        // chosen tab and its list survive it.
        app.recreate().waitForText("New device")
    }

    /** The search screen's bell shows unread after the login, plain once the messages are read. */
    @Test
    fun bellShowsUnreadUntilTheMessagesAreRead() {
        app.start().login().waitForText("Current account").click("search")
        bellShows(R.drawable.ic_notification_unread)
        // The bell is an image button with no text to match, so it is tapped through the view bell
        // returns.
        bell().performClick()
        app.waitForText("Statement for November").clickText("Информация").waitForText("Holiday hours")
        app.clickText("Безопасность").waitForText("New device").back()
        bellShows(R.drawable.ic_notification)
    }

    /** A document not read yet (anna has no unread message) marks the bell until the documents are shown. */
    @Test
    fun bellShowsAnUnreadDocumentUntilItIsShown() {
        app.start().login("anna", "anna456").waitForText("Закрыть").click("firstOfferNext").waitForText("Current account").click("search")
        bellShows(R.drawable.ic_notification_unread)
        bell().performClick()
        app.waitForText("Statement for November").back()
        bellShows(R.drawable.ic_notification)
    }

    /** The home screen's bell follows the unread mark as the search screen's does. */
    @Test
    fun homeBellShowsUnreadUntilTheDocumentsAndMessagesAreRead() {
        app.start().login().waitForText("Current account")
        bellShows(R.drawable.ic_notification_unread, MainPageFragment::class.java)
        bell(MainPageFragment::class.java).performClick()
        app.waitForText("Statement for November").clickText("Информация").waitForText("Holiday hours")
        app.clickText("Безопасность").waitForText("New device").back()
        bellShows(R.drawable.ic_notification, MainPageFragment::class.java)
    }

    /**
     * single throws unless exactly one fragment of the given class is attached, so the bell is
     * always read from one definite screen.
     */
    private fun bell(screen: Class<out Fragment> = SearchFragment::class.java): ImageButton =
        app.activity.supportFragmentManager.fragments.filterIsInstance(screen).single().requireView().findViewById(R.id.notification)

    private fun bellShows(image: Int, screen: Class<out Fragment> = SearchFragment::class.java) {
        val end = System.currentTimeMillis() + 10_000
        // Drawables are compared by constantState, which drawables loaded from the same resource
        // share, while the Drawable objects themselves differ.
        val expected = ContextCompat.getDrawable(app.activity, image)!!.constantState
        // A null drawable counts as a mismatch and keeps the loop waiting.
        while (bell(screen).drawable?.constantState != expected) {
            if (System.currentTimeMillis() > end) throw AssertionError("the bell does not show ${app.activity.resources.getResourceEntryName(image)}")
            // idle lets the app's pending work run before the next check.
            app.idle()
        }
    }
}
