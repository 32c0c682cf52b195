/*
 * Handles push service callbacks. A new token is saved to preferences and then a ChangePushId
 * request is run through RequestService.syncCall. An incoming message is logged and reported to
 * analytics, and is then shown as a notification only when the app's notifications are enabled.
 * Display goes through PushListenerService's static helpers, and that class's
 * countAttemptSendConfirmPush counter is reset before each shown message.
 */
package ru.taltavia.faktura.multibank.api.push

import androidx.core.app.NotificationManagerCompat
import ru.taltavia.faktura.multibank.api.datadroid.request.ChangePushId
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.ConnectionException
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.exception.DataException
import ru.taltavia.faktura.network.service.RequestService
import ru.taltavia.faktura.pushservices.IPushMessageHandler
import ru.taltavia.faktura.pushservices.PushRemoteMessage
import ru.taltavia.faktura.utils.FakturaLog

class PushMessageHandler : IPushMessageHandler {
    override fun onNewToken(token: String) {
        try {
            FakturaLog.d(TAG, "onNewToken $token")
            // The token is saved before the request, so it stays stored even when the call below
            // throws.
            FakturaApp.getPrefs().edit()
                .putString("push_token_key", token)
                .apply()

            RequestService.syncCall(ChangePushId())
        } catch (e: ConnectionException) {
            FakturaLog.e(TAG, "onTokenRefresh error", e)
            FakturaApp.crashlytics.recordException(e)
        } catch (e: DataException) {
            FakturaLog.e(TAG, "onTokenRefresh error", e)
            FakturaApp.crashlytics.recordException(e)
        } catch (e: CustomRequestException) {
            FakturaLog.e(TAG, "onTokenRefresh error", e)
            FakturaApp.crashlytics.recordException(e)
        }
    }

    override fun onMessageReceived(message: PushRemoteMessage) {
        val from = message.from
        var data = message.data
        FakturaLog.i(PushListenerService.TAG, "From: $from")
        // data may be null, in which case the literal text null is logged.
        FakturaLog.i(PushListenerService.TAG, "Received: " + (data?.toString() ?: "null"))
        // Analytics gets the messageId entry, or the string "null" when there is no data map; the
        // lookup itself can still yield null when the key is absent.
        Analytics.logEventPush(
            "push_received",
            if (data != null) data["messageId"] else "null"
        )

        val context = FakturaApp.getContext()
        // Without a context, notifications count as disabled and the message is dropped without
        // being shown.
        val enabled: Boolean =
            context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (enabled) {
            // The counter is reset only for messages that are actually displayed.
            PushListenerService.countAttemptSendConfirmPush = 0
            PushListenerService.sendNotification(FakturaApp.getInstance().baseContext, PushListenerService.getMessageFromPush(data))
        }
    }

    companion object {
        const val TAG = "MyInstanceIDListenerService"
    }
}
