/*
 * Host for the write-external-storage permission, giving PermissionUtils the fragment and the
 * denied-text resource id. action calls onGranted if one was passed and otherwise does nothing.
 */
package ru.taltavia.faktura.multibank.util.permissions

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class WriteExternalStoragePermissionHost constructor(
    private val fragment: Fragment,
    @StringRes private val deniedText: Int,
    private var onGranted: (() -> Unit)? = null
) : PermissionUtils.Host {

    override fun getPermission(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun getFragment() = fragment

    override fun getDeniedText() = deniedText

    override fun action() {
        onGranted?.invoke()
    }
}
