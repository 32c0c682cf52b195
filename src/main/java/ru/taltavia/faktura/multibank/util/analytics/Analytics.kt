/*
 * Every public method puts its arguments into a Bundle under fixed keys and hands it to send,
 * which flattens the Bundle into a map of strings before passing it on. The only state is the
 * context that init stores. Until init runs, events are logged and dropped.
 */
package ru.taltavia.faktura.multibank.util.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.metrica.YandexMetrica
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.utils.FakturaLog

/**
 * The app's analytics events. Each goes to the log, to the Crashlytics breadcrumbs once Firebase is
 * set up, and to AppMetrica when the build has an AppMetrica key. Events before [init] are only
 * logged.
 */
object Analytics {
    private const val TAG = "Analytics"
    /**
     * This is the application context, not the caller's, so the singleton keeps no screen alive.
     * It is null until init.
     */
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(name, null)

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) = send(name, params)

    @JvmStatic
    fun logEventWithInfo(name: String, info: String?) = send(name, Bundle().apply { putString("info", info) })

    @JvmStatic
    fun logEventPush(name: String, itemId: String?) = send(name, Bundle().apply { putString("item_id", itemId) })

    @JvmStatic
    fun logEventPush(name: String, category: String?, itemId: String?) =
        send(name, Bundle().apply {
            putString("category", category)
            putString("item_id", itemId)
        })

    @JvmStatic
    fun logEventPushWithParameter(name: String, parameter: String, value: String?) =
        send(name, Bundle().apply { putString(parameter, value) })

    @JvmStatic
    fun logMessageLength(name: String, screen: String?, length: String?) =
        send(name, Bundle().apply {
            putString("screen", screen)
            putString("length", length)
        })

    @JvmStatic
    fun onScreenView(screenName: String, params: Bundle?) =
        send("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            // params are copied after screen_name, so a "screen_name" key in params replaces the
            // given screenName.
            params?.let { putAll(it) }
        })

    @JvmStatic
    fun sendAnalyticsEvent(name: String, params: Bundle?) = send(name, params)

    private fun send(name: String, params: Bundle?) {
        // Each value becomes its toString(), and a null value stays null. For example,
        // Bundle{length=12} gives {length="12"}, and null params give an empty map.
        val attributes = params?.keySet()?.associateWith { key -> params.get(key)?.toString() }.orEmpty()
        FakturaLog.d(TAG, "$name $attributes")
        // Returning here means an event sent before init reaches the log but neither Crashlytics
        // nor AppMetrica.
        val context = context ?: return
        // FirebaseCrashlytics.getInstance needs an initialised FirebaseApp, so it is only called
        // once one exists.
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            FirebaseCrashlytics.getInstance().log("$name $attributes")
        }
        if (context.getString(R.string.appmetrica_key).isNotEmpty()) {
            YandexMetrica.reportEvent(name, attributes)
        }
    }
}
