/*
 * Logs in through AppDriver, opens the navigation drawer and picks "Выход", then checks the
 * session, the back stack and, after a second user logs in, the payments tab. Each test builds its
 * own driver and @After closes it.
 */
package ru.taltavia.faktura.ops

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.start.AppDriver

/** The drawer's items for a logged user, and its "Выход" back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun exitFromTheDrawerEndsTheSessionAndShowsTheLogin() {
        app.start().login().waitForText("Current account")
        // The drawer slides in from the screen's edge.
        (app.find("drawerLayout") as DrawerLayout).openDrawer(GravityCompat.START, false)
        // idle lets the main looper catch up before the drawer's items are searched.
        app.idle()
        app.waitForText("Нужный экран").clickText("Выход")
        app.find("loginButton")
        assertFalse(Session.logged())
        // Back from the login screen must not bring the logged user's accounts up again.
        assertFalse(app.back().texts().any { it.contains("Current account") })
    }

    @Test
    fun theNextUserSeesHisOwnTemplatesOnly() {
        app.start().login().waitForText("Current account").clickText("Платежи")
        app.waitForText("Интернет")
        (app.find("drawerLayout") as DrawerLayout).openDrawer(GravityCompat.START, false)
        app.idle()
        app.waitForText("Нужный экран").clickText("Выход")
        app.type("loginField", "anna").type("passwordField", "anna456").click("loginButton")
        // anna's login shows a screen closed with "Закрыть" before her home screen is reached.
        app.waitForText("Закрыть").clickText("Закрыть")
        app.waitForText("3 000,00").clickText("Платежи")
        app.waitForText("Все шаблоны").waitUntilGone("Интернет")
    }
}
