package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.dictionary.getAnalyticFragmentName
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request

/**
 * Asks for the one-time code the server sent (answer code 1) and hands it with the request that
 * asked for it back to the target screen, which sends that request again with the code
 * ([DataDroidFragment.onReconfirmClicked]). Built with [createBuilder].
 */
open class ConfirmDialog : BaseAnalyticDialog() {

    companion object {
        internal const val MESSAGE = "message"
        internal const val ADDITIONAL_TEXT = "additional_text"
        internal const val OTP = "otp"
        internal const val OTP_MESSAGE = "otp_message"
        internal const val REQUEST_CODE = "request_code"

        @JvmStatic
        fun createBuilder(fragment: Fragment): Builder =
            Builder(fragment.requireActivity(), fragment.parentFragmentManager, fragment)
    }

    open class Builder(
        protected val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private var target: Fragment?
    ) {
        protected val args = Bundle()

        open fun setTargetFragment(fragment: Fragment?, requestCode: Int): Builder = apply {
            target = fragment
            args.putInt(REQUEST_CODE, requestCode)
        }

        fun setMessage(message: Int) = setMessage(getStringFromRemote(message))

        fun setMessage(message: String?): Builder = apply { args.putString(MESSAGE, message) }

        /** A second text under the message (the server's own words). */
        fun setAdditionalText(text: String?): Builder = apply { args.putString(ADDITIONAL_TEXT, text) }

        /** The server's description of the code sent (where it went, how long it lives). */
        fun setOtp(otp: Parcelable?): Builder = apply { args.putParcelable(OTP, otp) }

        /** The push that carried the code, if it came by push. */
        fun setOtpMessage(otpMessage: Parcelable?): Builder = apply { args.putParcelable(OTP_MESSAGE, otpMessage) }

        protected open fun create(): ConfirmDialog = ConfirmDialog()

        fun show(): ConfirmDialog {
            val dialog = create()
            dialog.arguments = args
            @Suppress("DEPRECATION")
            target?.let { dialog.setTargetFragment(it, args.getInt(REQUEST_CODE)) }
            dialog.show(fragmentManager, dialog.javaClass.simpleName)
            return dialog
        }
    }

    /** The request the code confirms; it is kept in memory only, so a recreated dialog has none. */
    private var verifiedRequest: Request? = null

    fun setVerifiedRequest(request: Request?) {
        verifiedRequest = request
    }

    override fun isCustomAnalyticsAction(): Boolean = true

    override fun getTextAnalytics(): String = arguments?.getString(MESSAGE).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val args = requireArguments()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (resources.displayMetrics.density * 24).toInt()
            setPadding(padding, padding / 2, padding, 0)
        }
        args.getString(ADDITIONAL_TEXT)?.takeIf { it.isNotEmpty() }?.let {
            content.addView(TextView(context).apply { text = it })
        }
        val codeField = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.uipay_sms_code)
        }
        content.addView(codeField)
        return AlertDialog.Builder(context)
            .setMessage(args.getString(MESSAGE) ?: getStringFromRemote(R.string.uipay_sms_code))
            .setView(content)
            .setPositiveButton(R.string.uipay_confirm) { _, _ ->
                sendAnalyticsDialogEvent("confirm")
                logOtpEvent("otp_confirm")
                onCodeEntered(codeField.text.toString(), verifiedRequest)
            }
            .setNegativeButton(R.string.close) { _, _ ->
                sendAnalyticsDialogEvent("cancel")
                logOtpEvent("otp_cancel")
            }
            .create()
    }

    /** Hands the code to the target screen; without a target (or a request) nothing is sent. */
    protected open fun onCodeEntered(code: String, request: Request?) {
        @Suppress("DEPRECATION")
        (targetFragment as? DataDroidFragment)?.onReconfirmClicked(code, request)
    }

    private fun logOtpEvent(event: String) {
        @Suppress("DEPRECATION")
        val target = targetFragment ?: return
        Analytics.logEventWithInfo(event, getAnalyticFragmentName(target))
    }
}
