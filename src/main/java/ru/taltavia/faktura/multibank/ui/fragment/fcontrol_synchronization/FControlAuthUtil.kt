/*
 * Reports which authenticator classes the device supports, checking them in the fixed order of
 * allowedTypes and returning the first match or NOTHING_ALLOWED, and whether a secure lock screen
 * is set. Both auth queries go through a BiometricManager built on the application context. They
 * differ only in whether hardware without enrolled credentials still counts.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager

/** [FControlAuthUtil] util for finding out which types of auth are allowed by user. */
object FControlAuthUtil {

    fun getPossibleAuthType(context: Context): Int {
        val manager = BiometricManager.from(context.applicationContext)
        allowedTypes.forEach { type ->
            val canAuthenticate = manager.canAuthenticate(type)
            // NONE_ENROLLED also counts, so a device with a fingerprint sensor but no enrolled
            // finger still yields BIOMETRIC_STRONG, a type the user could set up.
            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
                    canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                return type
            }
        }
        return NOTHING_ALLOWED
    }

    fun getAvailableAuthType(context: Context): Int {
        val manager = BiometricManager.from(context.applicationContext)
        allowedTypes.forEach { type ->
            if (manager.canAuthenticate(type) == BiometricManager.BIOMETRIC_SUCCESS) {
                return type
            }
        }
        return NOTHING_ALLOWED
    }

    fun isLockScreenEnabled(context: Context): Boolean {
        // False when the keyguard service is missing or is not a KeyguardManager.
        return getKeyguardManager(context.applicationContext)?.isKeyguardSecure ?: false
    }

    private fun getKeyguardManager(context: Context): KeyguardManager? {
        return context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    }
}
