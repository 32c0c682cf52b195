package ru.taltavia.faktura.multibank.api.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.activity.IntentHelper
import ru.taltavia.faktura.pushservices.IPushMessageHandler
import ru.taltavia.faktura.pushservices.PushRemoteMessage

/**
 * Receives the pushes and tokens of Firebase Cloud Messaging and hands them to the registered
 * [IPushMessageHandler]; shows pushes as notifications that open the app on the push's screen.
 */
class PushListenerService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        pushMessageHandler?.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        pushMessageHandler?.onMessageReceived(PushRemoteMessage(message.from, message.data))
    }

    companion object {
        const val TAG = "PushListenerService"
        private const val CHANNEL_PUSH = "push"
        private const val CHANNEL_LOCAL = "local"

        /** Push data keys: the text, an optional title, an in-app link, or "chat" as type. */
        private const val KEY_TEXT = "text"
        private const val KEY_TITLE = "title"
        private const val KEY_LINK = "link"
        private const val KEY_TYPE = "type"
        private const val TYPE_CHAT = "chat"

        /** Retries of sending the confirmation of a confirm push; reset for each new push. */
        @JvmStatic
        var countAttemptSendConfirmPush = 0

        private var pushMessageHandler: IPushMessageHandler? = null

        @JvmStatic
        fun registerPushHandler() {
            pushMessageHandler = PushMessageHandler()
        }

        @JvmStatic
        fun createChannels(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_PUSH, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_LOCAL, context.getString(R.string.local_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        /** The push's data as intent extras for the app. */
        @JvmStatic
        fun getMessageFromPush(data: Map<String, String>?): Bundle = Bundle().apply {
            data?.forEach { (key, value) -> putString(key, value) }
        }

        /** Shows a push; tapping it opens the app on the push's link, the chat, or its text. */
        @JvmStatic
        fun sendNotification(context: Context, message: Bundle) {
            val intent = appIntent(context).putExtras(message)
            val link = message.getString(KEY_LINK)
            when {
                link != null -> intent.setAction(IntentHelper.DEEP_LINK_PUSH).putExtra(IntentHelper.DEEP_LINK_PUSH, link)
                message.getString(KEY_TYPE) == TYPE_CHAT -> intent.action = IntentHelper.PUSH_FOR_CHAT
                else -> intent.action = IntentHelper.NEW_PUSH
            }
            notify(context, CHANNEL_PUSH, message.getString(KEY_TITLE), message.getString(KEY_TEXT), intent)
        }

        /** Shows a notification made on the device (to turn notifications on): tapped, it opens the devices screen; [extras] go to the app. */
        @JvmStatic
        fun sendLocalNotification(context: Context, text: String, extras: Bundle?) {
            val intent = appIntent(context).setAction(IntentHelper.REGISTER_PUSH).putExtra(KEY_TEXT, text)
            extras?.let { intent.putExtras(it) }
            notify(context, CHANNEL_LOCAL, null, text, intent)
        }

        private fun appIntent(context: Context): Intent =
            (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        private fun notify(context: Context, channel: String, title: String?, text: String?, intent: Intent) {
            val id = System.currentTimeMillis().toInt()
            val pendingIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title ?: context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            NotificationManagerCompat.from(context).notify(id, notification)
        }
    }
}
