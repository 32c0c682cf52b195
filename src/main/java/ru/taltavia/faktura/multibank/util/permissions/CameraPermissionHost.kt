/*
 * Supplies PermissionUtils with the camera permission, the fragment and a denied-text string
 * resource id. action runs the optional onGranted callback, or does nothing when it is null.
 */
package ru.taltavia.faktura.multibank.util.permissions

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class CameraPermissionHost constructor(
    private val fragment: Fragment,
    @StringRes private val deniedText: Int,
    private var onGranted: (() -> Unit)? = null
) : PermissionUtils.Host {

    override fun getFragment() = fragment

    override fun getDeniedText() = deniedText

    override fun action() {
        onGranted?.invoke()
    }

    override fun getPermission(): String = Manifest.permission.CAMERA
}
