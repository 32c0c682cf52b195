package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request

/**
 * Asks for the one-time code the bank sent to confirm an operation. The code goes, with the
 * request that asked for it ([setVerifiedRequest]), to the target fragment's
 * [Listener.onReconfirmClicked], which sends the request again with the code.
 */
class ConfirmDialogNew : BaseAnalyticDialog() {

    /** The screen that resends the confirmed request. */
    interface Listener {
        fun onReconfirmClicked(code: String?, verifiedRequest: Request?)
    }

    private var verifiedRequest: Request? = null

    fun setVerifiedRequest(request: Request?) {
        verifiedRequest = request
    }

    @Suppress("DEPRECATION")
    private val listener: Listener?
        get() = targetFragment as? Listener

    override fun isCustomAnalyticsAction(): Boolean = true

    override fun getTextAnalytics(): String = arguments?.getString(MESSAGE).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codeField = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.confirm_code_hint)
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(MESSAGE) ?: getStringFromRemote(R.string.confirm_code_message))
            .setView(codeField)
            .setPositiveButton(R.string.confirm_code_button) { _, _ ->
                sendAnalyticsDialogEvent("confirm")
                listener?.onReconfirmClicked(codeField.text.toString(), verifiedRequest)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> sendAnalyticsDialogEvent("cancel") }
            .create()
    }

    class Builder(private val fragmentManager: FragmentManager, private var target: Fragment?) {
        private val args = Bundle()
        private var requestCode = 0

        fun setTargetFragment(fragment: Fragment?, requestCode: Int) = apply {
            target = fragment
            this.requestCode = requestCode
        }

        fun setMessage(message: String?) = apply { args.putString(MESSAGE, message) }

        /** The push that brought the code, kept with the dialog. */
        fun setOtpMessage(otpMessage: OtpMessage?) = apply { args.putParcelable(OTP, otpMessage as Parcelable?) }

        fun show(): ConfirmDialogNew {
            val dialog = ConfirmDialogNew()
            dialog.arguments = args
            @Suppress("DEPRECATION")
            target?.let { dialog.setTargetFragment(it, requestCode) }
            dialog.show(fragmentManager, ConfirmDialogNew::class.java.simpleName)
            return dialog
        }
    }

    companion object {
        private const val MESSAGE = "message"
        private const val OTP = "otp_key"

        @JvmStatic
        fun createBuilder(fragment: Fragment) = Builder(fragment.parentFragmentManager, fragment)
    }
}
