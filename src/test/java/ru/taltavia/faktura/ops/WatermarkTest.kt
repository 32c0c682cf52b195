/*
 * Sets FakturaApp's static mark flag, starts the app and passes the greeting, then checks that the
 * schemeMark view on the entry screen got a nonzero height.
 */
package ru.taltavia.faktura.ops

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.start.AppDriver

/** A marked build shows its scheme mark on the entry screen. */
@RunWith(RobolectricTestRunner::class)
class WatermarkTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun entryScreenShowsTheMark() {
        // Set before start() so the screens built afterwards see it.
        FakturaApp.isMark = true
        app.start().click("greetingsContinueButton").advance(100)
        assertTrue(app.find("schemeMark").height > 0)
    }
}
