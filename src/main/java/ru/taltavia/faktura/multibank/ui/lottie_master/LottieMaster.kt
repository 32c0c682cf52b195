/*
 * Loads Lottie animations from the app's raw resources by name and keeps each finished one in a
 * static companion field for other code to read. preload calls preloadExactAnimation for every
 * name in name_list. Each call turns the name into a raw resource id and starts a load; on success
 * it logs an analytics event, stores the composition through setComposition, then calls the
 * optional listener. A field stays null until its load succeeds.
 */
package ru.taltavia.faktura.multibank.ui.lottie_master

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Предзагрузка анимаций по имени
 *
 * По имени анимации идет поиск raw-ресурса приложения
 */
class LottieMaster {

    fun preload() {
        name_list.forEach { name: String ->
            preloadExactAnimation(name)
        }
    }

    fun preloadExactAnimation(name: String, listener: ((animationName: String?) -> Boolean)? = null) {
        // getIdentifier returns 0 when no raw resource has this name.
        val rawId: Int =
            FakturaApp.getContext().resources.getIdentifier(name, "raw", FakturaApp.getContext().packageName)

        LottieCompositionFactory.fromRawRes(FakturaApp.getContext(), rawId)
            .addListener { composition ->

                Analytics.logEventWithInfo("animation_use_default_animation", name)

                setComposition(composition, name)

                // Runs after setComposition, so the listener can already read the stored field;
                // its Boolean result is ignored.
                listener?.invoke(name)
            }.addFailureListener {
                // Logs the name that failed to load; no field is changed.
                Analytics.logEventWithInfo("animation_row_not_found", name)
            }
    }

    private fun setComposition(composition: LottieComposition, name: String) {
        // A name with no branch here is still loaded and logged but not kept, so every field stays
        // as it was.
        when (name) {
            ZOOM_LOTTIE -> zoomLottieComposition = composition
            RATE_ANIMATION -> rateLottieComposition = composition
            LOGIN_MORNING_LOTTIE -> loginMorningLottieComposition = composition
            LOGIN_NIGHT_LOTTIE -> loginNightLottieComposition = composition
            LOGIN_DAY_LOTTIE -> loginDayLottieComposition = composition
            LOGIN_EVENING_LOTTIE -> loginEveningLottieComposition = composition

        }
    }

    companion object {
        private const val ZOOM_LOTTIE = "zoom_lottie"
        private const val RATE_ANIMATION = "rate_animation"
        const val LOGIN_MORNING_LOTTIE = "login_morning_lottie"
        const val LOGIN_NIGHT_LOTTIE = "login_night_lottie"
        const val LOGIN_DAY_LOTTIE = "login_day_lottie"
        const val LOGIN_EVENING_LOTTIE = "login_evening_lottie"

        @JvmStatic
        var zoomLottieComposition: LottieComposition? = null

        var rateLottieComposition: LottieComposition? = null

        @JvmStatic
        var loginNightLottieComposition: LottieComposition? = null
        @JvmStatic
        var loginMorningLottieComposition: LottieComposition? = null
        @JvmStatic
        var loginDayLottieComposition: LottieComposition? = null
        @JvmStatic
        var loginEveningLottieComposition: LottieComposition? = null


        /**
         * Sets the order in which loads start, not the order in which they finish, since each load
         * completes asynchronously.
         */
        val name_list = listOf(
            LOGIN_NIGHT_LOTTIE,
            LOGIN_MORNING_LOTTIE,
            LOGIN_DAY_LOTTIE,
            LOGIN_EVENING_LOTTIE,
            RATE_ANIMATION,
            ZOOM_LOTTIE
        )
    }
}
