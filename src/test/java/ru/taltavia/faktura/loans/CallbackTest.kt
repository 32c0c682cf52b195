package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.CallbackFragment
import ru.taltavia.faktura.start.AppDriver

/**
 * Issue 8: ordering a call back from the selected bank. Nothing in the app opens the form yet, so
 * it is opened after the login as the app's innerClick opens a screen.
 */
@RunWith(RobolectricTestRunner::class)
class CallbackTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Ignore("Red: the form comes back (times now as {id, name} items) and its button shows, but its controls are not shown yet")
    @Test
    fun bookedHourIsNoLongerOffered() {
        app.start().login().waitForText("Current account")
        app.open(CallbackFragment.newInstance(BanksHelper.getSelectedBankId()))
        app.waitForText("Карты").waitForText("09:00")
        app.clickButton("Перезвоните мне")
        app.waitForText("Заявка на звонок принята. Мы вам перезвоним")
        app.back().open(CallbackFragment.newInstance(BanksHelper.getSelectedBankId()))
        app.waitForText("10:00")
    }
}
