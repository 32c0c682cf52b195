/*
 * Calls PushListenerService.onMessageReceived directly with a RemoteMessage built in the test, in
 * place of Firebase's delivery, and reads the resulting notification from Robolectric's
 * NotificationManager shadow.
 */
package ru.taltavia.faktura.ops

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.api.push.PushListenerService
import ru.taltavia.faktura.multibank.ui.activity.IntentHelper

/** A push Firebase hands to the app's PushListenerService is shown as a notification. */
@RunWith(RobolectricTestRunner::class)
class PushListenerServiceTest {

    @Test
    fun receivedPushIsShownAsNotification() {
        // buildService(...).create() runs the service's onCreate, as Android would before a
        // message arrives.
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("bank@fcm.googleapis.com").setMessageId("m1")
                .addData("title", "Зачисление").addData("text", "Поступило 500 ₽").build()
        )
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Зачисление", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Поступило 500 ₽", notification.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification sends an intent with the NEW_PUSH action.
        assertEquals(IntentHelper.NEW_PUSH, shadowOf(notification.contentIntent).savedIntent.action)
    }
}
