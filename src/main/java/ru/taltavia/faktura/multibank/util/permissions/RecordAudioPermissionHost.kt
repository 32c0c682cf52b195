package ru.taltavia.faktura.multibank.util.permissions

import android.Manifest
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Requests RECORD_AUDIO; action runs onGranted and does nothing when it is null.
 */
class RecordAudioPermissionHost constructor(
    override val fragment: Fragment,
    @StringRes override val deniedText: Int,
    private var onGranted: (() -> Unit)? = null
) : PermissionUtils.Host {

    override val permission: String
        get() = Manifest.permission.RECORD_AUDIO

    override fun action() {
        onGranted?.invoke()
    }
}
