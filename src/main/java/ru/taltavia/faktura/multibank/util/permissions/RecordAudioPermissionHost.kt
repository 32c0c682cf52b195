/*
 * Describes the record-audio permission to PermissionUtils: the requesting fragment, a string
 * resource id for the denied text, and an optional onGranted callback that action invokes when
 * present.
 */
package ru.taltavia.faktura.multibank.util.permissions

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class RecordAudioPermissionHost constructor(
    private val fragment: Fragment,
    @StringRes private val deniedText: Int,
    private var onGranted: (() -> Unit)? = null
) : PermissionUtils.Host {

    override fun getPermission(): String = Manifest.permission.RECORD_AUDIO

    override fun getFragment() = fragment

    override fun getDeniedText() = deniedText

    override fun action() {
        onGranted?.invoke()
    }
}
