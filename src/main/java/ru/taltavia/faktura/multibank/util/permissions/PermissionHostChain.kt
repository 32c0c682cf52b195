/*
 * Presents a non-empty list of permission hosts as one host. Every getter delegates to the entry
 * at index, and index advances after each action until the last entry leads to onAllGranted.
 */
package ru.taltavia.faktura.multibank.util.permissions

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class PermissionHostChain constructor(
    private val permissionHostList: List<PermissionUtils.Host>,
    private val onAllGranted: () -> Unit
) : PermissionUtils.Host {

    private var index = 0

    init {
        if (permissionHostList.isEmpty()) {
            throw IllegalStateException("permissionHostList must not be empty")
        }
    }

    override fun getPermission(): String = permissionHostList[index].permission
    override fun getFragment(): Fragment = permissionHostList[index].fragment

    @StringRes
    override fun getDeniedText(): Int = permissionHostList[index].deniedText

    /**
     * With two hosts, the first action runs host 0, sets index to 1 and passes host 1 itself, not
     * this chain, to PermissionUtils.safeCalledAction. An action at index 1 calls onAllGranted.
     * index never goes back down.
     */
    override fun action() {
        permissionHostList[index].action()

        if (index == permissionHostList.size - 1) {
            onAllGranted()
        } else {
            index += 1
            PermissionUtils.safeCalledAction(permissionHostList[index])
        }
    }
}
