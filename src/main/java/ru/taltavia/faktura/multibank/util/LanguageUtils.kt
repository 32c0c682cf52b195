package ru.taltavia.faktura.multibank.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity

/**
 * The interface language the user picked in the app, kept over the system one.
 */
object LanguageUtils {
    private const val PREFS = "app_preference"
    private const val LANGUAGE_KEY = "language_key"

    /** The picked language, or null when the user never picked one. */
    @JvmStatic
    fun getLanguageKey(): String? =
        BaseApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LANGUAGE_KEY, null)

    /** Saves [language] and applies it to [context] and the shown [activity], which is recreated. */
    @JvmStatic
    fun updateBaseContextLocale(context: Context, language: String, activity: BaseActivity?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LANGUAGE_KEY, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        activity?.recreate()
    }
}
