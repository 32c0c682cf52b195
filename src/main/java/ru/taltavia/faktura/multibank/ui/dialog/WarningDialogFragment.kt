package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R

/**
 * A warning with one button. While it shows, the screen that opened it (its target fragment, when
 * that is an [IWarningShowListener]) is told so and can hold back its own actions.
 */
class WarningDialogFragment : BaseAnalyticDialog() {

    /** A screen that must know whether a warning is on top of it. */
    interface IWarningShowListener {
        fun onWarningShow()
        fun onWarningDismiss()
    }

    @Suppress("DEPRECATION")
    private val listener: IWarningShowListener?
        get() = targetFragment as? IWarningShowListener

    override fun isCustomAnalyticsAction(): Boolean = false

    override fun getTitleAnalytics(): String = arguments?.getString(TITLE).orEmpty()

    override fun getTextAnalytics(): String = arguments?.getString(MESSAGE).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        listener?.onWarningShow()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(TITLE))
            .setMessage(arguments?.getString(MESSAGE))
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onWarningDismiss()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        @JvmStatic
        fun newInstance(title: String?, message: String?, target: Fragment?): WarningDialogFragment =
            WarningDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
                @Suppress("DEPRECATION")
                target?.let { setTargetFragment(it, 0) }
            }
    }
}
