package ru.taltavia.faktura.multibank.util.permissions

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Requests WRITE_EXTERNAL_STORAGE; action runs onGranted and does nothing when it is null.
 */
class WriteExternalStoragePermissionHost constructor(
    override val fragment: Fragment,
    @StringRes override val deniedText: Int,
    private var onGranted: (() -> Unit)? = null
) : PermissionUtils.Host {

    override val permission: String
        get() {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

    override fun action() {
        onGranted?.invoke()
    }
}
