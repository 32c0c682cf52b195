/*
 * Sends one analytics event per requested permission, pairing each permission with the result at
 * the same index.
 */
package ru.taltavia.faktura.multibank.util.analytics

import android.content.pm.PackageManager
import android.os.Bundle

/** The analytics of a runtime permission answer: which permission, granted or not, on which screen. */
object PermissionAnalyticEvent {

    @JvmStatic
    fun sendPermissionEvent(permissions: Array<out String>, grantResults: IntArray, fragmentName: String?) {
        permissions.forEachIndexed { index, permission ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            Analytics.logEvent(
                if (granted) "permission_granted" else "permission_denied",
                Bundle().apply {
                    // Keeps only the last dotted part, e.g. "android.permission.CAMERA" becomes
                    // "CAMERA".
                    putString("permission", permission.substringAfterLast('.'))
                    putString("fragment_name", fragmentName)
                }
            )
        }
    }
}
