package ru.taltavia.faktura.ops

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.taltavia.faktura.multibank.api.push.PushListenerService
import ru.taltavia.faktura.multibank.ui.activity.IntentHelper
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.start.AppDriver
import ru.taltavia.faktura.start.FirebasePush
import ru.taltavia.faktura.start.PlayServices

/** The device's push token with the bank, after the login and from the devices screen. */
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

    /** After the login on a device with Play services, the notification asking to turn them on opens the devices screen, whose switch turns pushes off and on with the bank. */
    @Test
    @Config(shadows = [PlayServices::class, FirebasePush::class], instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.messaging"])
    fun turnOnNotificationAfterLoginOpensTheDevicesScreen() {
        app.start().login().waitForText("Current account")
        app.waitForText("Не сейчас").clickText("Не сейчас")
        val notifications = shadowOf(app.activity.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.single { it.extras.getString(Notification.EXTRA_TEXT) == "Включите уведомления, чтобы узнавать об операциях по счетам" }
            .contentIntent.send()
        // The shade's tap starts the app's activity, on top already (singleTop): Android hands it the intent.
        val tapped = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity, tapped)
        app.waitForText("Получать push-уведомления")
        pushIdBecomes(FirebasePush.token)
        app.click("opsMessageSwitch")
        pushIdBecomes(null)
        app.click("opsMessageSwitch")
        pushIdBecomes(FirebasePush.token)
    }

    private fun pushIdBecomes(token: String?) {
        val end = System.currentTimeMillis() + 10_000
        while (app.server.pushId("demo") != token) {
            if (System.currentTimeMillis() > end) throw AssertionError("the bank holds push id ${app.server.pushId("demo")}, not $token")
            app.idle()
        }
    }
}
