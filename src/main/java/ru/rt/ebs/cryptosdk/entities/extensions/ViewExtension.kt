package ru.rt.ebs.cryptosdk.entities.extensions

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Установка цвета на текст, включая состояния
 * Метод поддерживает установку цвета по ресурсу [colorRes] для состояний:
 * enable, pressed
 */
internal fun TextView.setClickableTextColor(colorRes: Int) {
    val enabledColor = ContextCompat.getColor(context, colorRes)
    // Alpha 128 of 255 makes the pressed color about half transparent.
    ColorUtils.setAlphaComponent(enabledColor, 128).apply {
        setTextColor(
            context.colorStateListOf(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed) to this,
                    intArrayOf(android.R.attr.state_enabled) to enabledColor
                ),
                false
            )
        )
    }
}

/**
 * Устанавливает светлый режим статус-бара для [View]
 */
internal fun View.setLightStatusBar(enabled: Boolean) {
    systemUiVisibility = if (enabled) {
        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // Clears only the light status bar flag and keeps the other visibility flags as they were.
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/**
 * Метод для удобного управления доступностью к View
 * Устанавливает у [View] значение [View.VISIBLE] если [isGone] == true иначе [View.INVISIBLE]
 */
internal fun View.toVisibleOrInvisible(isGone: Boolean) {
    // isGone true gives VISIBLE; false gives INVISIBLE, never GONE, so the view keeps its layout
    // space.
    this.visibility = if (isGone) View.VISIBLE else View.INVISIBLE
}
