/*
 * Opens a debit card's limits screen through its settings. The test turns on a temporary limit of
 * 5000 and allows operations abroad. It then reads the card's permissions back from the server
 * with getCardPermissions and checks that both changes were saved.
 */
package ru.taltavia.faktura.cards

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.taltavia.faktura.pay.serverCall
import ru.taltavia.faktura.start.AppDriver

/** A card's permissions, limits and temporary limit changed on its limits screen and saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CardLimitsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openLimits() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Настройки").clickText("Настройки")
        app.waitForText("Лимиты и ограничения").clickText("Лимиты и ограничения")
        app.waitForText("Операции за границей")
    }

    @Test
    fun permissionAndTemporaryLimitSaved() {
        openLimits()
        // The row shows "выключен" while the temporary limit is off; tapping it opens the editor.
        app.clickText("Временный лимит выключен").waitForText("Временный лимит")
        app.click("temporaryLimitSwitch")
        app.typeInto("temporaryLimitAmountTextboxControl", "5000")
        app.click("temporaryLimitButton").waitForText("Временный лимит включён")
        // Switches the abroad permission, then saves with the screen's "btn" control.
        app.clickText("Операции за границей").click("btn")
        val end = System.currentTimeMillis() + 10_000
        // The only sign of a save on screen is a toast, so this polls for up to 10 seconds while
        // letting the app run.
        while (!ShadowToast.showedToast("Настройки сохранены") && System.currentTimeMillis() < end) app.idle()
        // The screen's texts serve as the failure message, to show where the flow stopped.
        assertTrue(app.texts().toString(), ShadowToast.showedToast("Настройки сохранены"))
        val saved = app.serverCall("demo", "demo123", "getCardPermissions", "productId" to "c11")
        // Matches the JSON fragment exactly, so the order and spelling of the fields id, name and
        // active matter.
        assertTrue(saved, saved.contains("\"id\":\"ABROAD\",\"name\":\"Операции за границей\",\"active\":true"))
        assertTrue(saved, saved.contains("\"setLimitValue\":5000"))
    }
}
