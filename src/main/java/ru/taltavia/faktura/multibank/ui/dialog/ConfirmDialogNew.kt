package ru.taltavia.faktura.multibank.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.network.request.Request

/**
 * The one-time code dialog ([ConfirmDialog]) for screens that take the code through [Listener]:
 * the code goes, with the request that asked for it ([setVerifiedRequest]), to the target
 * fragment's [Listener.onReconfirmClicked], which sends the request again with the code.
 */
class ConfirmDialogNew : ConfirmDialog() {

    /** The screen that resends the confirmed request. */
    interface Listener {
        fun onReconfirmClicked(code: String?, verifiedRequest: Request?)
    }

    override fun onCodeEntered(code: String, request: Request?) {
        @Suppress("DEPRECATION")
        val listener = targetFragment as? Listener
        if (listener != null) listener.onReconfirmClicked(code, request) else super.onCodeEntered(code, request)
    }

    class Builder(activity: FragmentActivity, fragmentManager: FragmentManager, target: Fragment?) :
        ConfirmDialog.Builder(activity, fragmentManager, target) {

        override fun setTargetFragment(fragment: Fragment?, requestCode: Int): Builder = apply {
            super.setTargetFragment(fragment, requestCode)
        }

        override fun create(): ConfirmDialog = ConfirmDialogNew()
    }

    companion object {
        @JvmStatic
        fun createBuilder(fragment: Fragment) =
            Builder(fragment.requireActivity(), fragment.parentFragmentManager, fragment)
    }
}
