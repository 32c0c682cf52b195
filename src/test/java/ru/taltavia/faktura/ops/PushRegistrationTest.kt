package ru.taltavia.faktura.ops

import android.content.Intent
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.api.push.PushListenerService
import ru.taltavia.faktura.multibank.ui.activity.IntentHelper
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.start.AppDriver

/** Issue 22: the device's push token with the bank, after the login and from the devices screen. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun tokenIsSentAfterLoginAndTheDevicesScreenSwitchesPushesOffAndOn() {
        // The push library hands the app its token (on a device, Firebase does so once it has one).
        Robolectric.buildService(PushListenerService::class.java).create().get().onNewToken("device-token-1")
        app.start().login().waitForText("Current account")
        pushIdBecomes("device-token-1")
        // A push's screen never covers a dialog: the location onboarding after the login is closed first.
        app.waitForText("Не сейчас").clickText("Не сейчас")
        (app.activity as MainActivity).doAction(Intent(IntentHelper.REGISTER_PUSH))
        app.waitForText("Получать push-уведомления").click("opsMessageSwitch")
        pushIdBecomes(null)
        app.click("opsMessageSwitch")
        pushIdBecomes("device-token-1")
    }

    private fun pushIdBecomes(token: String?) {
        val end = System.currentTimeMillis() + 10_000
        while (app.server.pushId("demo") != token) {
            if (System.currentTimeMillis() > end) throw AssertionError("the bank holds push id ${app.server.pushId("demo")}, not $token")
            app.idle()
        }
    }
}
