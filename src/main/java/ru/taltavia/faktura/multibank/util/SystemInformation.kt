/*
 * Reads the device's ANDROID_ID secure setting through the context's content resolver, returning
 * null when the setting is absent.
 */
package ru.taltavia.faktura.multibank.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object SystemInformation {
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
