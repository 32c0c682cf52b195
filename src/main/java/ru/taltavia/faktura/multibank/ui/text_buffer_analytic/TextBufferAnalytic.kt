package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.Action
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.ActionDialog
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Looks at the clipboard when a transfer screen comes to front: a phone number copied there is
 * offered once per value (ActionDialog) for the phone field of the form while it is not filled.
 */
class TextBufferAnalytic(private val fragment: Fragment) {

    private val viewModel: ITextBufferAnalyticViewModel
            by KoinJavaComponent.inject(ITextBufferAnalyticViewModel::class.java)

    fun pastePhone(phoneControl: MaskControl?) {
        val context = fragment.context ?: return
        if (phoneControl == null || phoneControl.isRawTextFillForValidate) return
        val text = clipboardText(context) ?: return
        val phone = phoneFrom(text) ?: return
        if (!viewModel.isNewBufferValue(phone)) return
        val paste = Action(context.getString(R.string.text_buffer_paste_phone), object : Action.Callback {
            override fun clickButton() {
                phoneControl.value = phone
                Analytics.logEventWithInfo("text_buffer_phone_paste", fragment.javaClass.simpleName)
            }
        })
        ActionDialog.newInstance(R.drawable.ic_phone, text, arrayListOf(paste))
            .show(fragment.parentFragmentManager, ActionDialog.COPY_PHONE_NUMBER)
    }

    private fun clipboardText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    companion object {
        /**
         * The ten digits after the country code of a Russian mobile number written in any usual
         * form (+7 (912) 345-67-89, 89123456789, 9123456789); null for anything else.
         */
        @JvmStatic
        fun phoneFrom(text: String): String? {
            if (text.any { it.isLetter() }) return null
            val digits = text.filter { it.isDigit() }
            val national = when {
                digits.length == 11 && (digits[0] == '7' || digits[0] == '8') -> digits.substring(1)
                digits.length == 10 -> digits
                else -> return null
            }
            return if (national[0] == '9') national else null
        }
    }
}
