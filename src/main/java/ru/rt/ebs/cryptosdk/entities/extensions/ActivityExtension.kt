/*
 * Status bar helpers for an Activity that do nothing when the activity has no window.
 */
package ru.rt.ebs.cryptosdk.entities.extensions

import android.app.Activity

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Устанавливает светлый/темный режим статус-бара.
 */
internal fun Activity.setLightStatusBar(enabled: Boolean) {
    window?.decorView?.setLightStatusBar(enabled)
}

/**
 * Устанавливает цвет статус-бара.
 */
internal fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    // The resource id is resolved to a color int against this activity's context.
    window?.statusBarColor = ContextCompat.getColor(this, colorRes)
}
