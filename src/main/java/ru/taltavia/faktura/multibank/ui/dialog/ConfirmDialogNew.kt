package ru.taltavia.faktura.multibank.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.network.request.Request

/**
 * The one-time code dialog of the newer screens: the code goes to a target that is a [Listener]
 * rather than to any DataDroidFragment.
 */
class ConfirmDialogNew : ConfirmDialog() {

    /** The screen that resends the confirmed request with the code. */
    interface Listener {
        fun onReconfirmClicked(code: String?, verifiedRequest: Request?)
    }

    companion object {
        @JvmStatic
        fun createBuilder(fragment: Fragment): Builder =
            Builder(fragment.requireActivity(), fragment.parentFragmentManager, fragment)
    }

    class Builder(activity: FragmentActivity, fragmentManager: FragmentManager, target: Fragment?) :
        ConfirmDialog.Builder(activity, fragmentManager, target) {
        override fun create(): ConfirmDialog = ConfirmDialogNew()
    }

    override fun onCodeEntered(code: String, request: Request?) {
        @Suppress("DEPRECATION")
        (targetFragment as? Listener)?.onReconfirmClicked(code, request)
    }
}
