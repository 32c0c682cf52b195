package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** "Ещё" opens on the about-bank tab with the selected bank's contacts from the bank list. */
@RunWith(RobolectricTestRunner::class)
class AboutBankTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun moreShowsTheBanksPhonesAndEmail() {
        app.start().login().waitForText("Current account")
        app.clickText("Ещё")
        app.waitForText("8 800 000-00-00").waitForText("Звонок по России бесплатный").waitForText("info@bank.example")
    }
}
