package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ProgressDialogListener
import ru.taltavia.faktura.multibank.api.datadroid.request.CreateTemplateRequest
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request

/**
 * Asks for the name of the template a completed payment is saved as, then saves it through the
 * screen that opened the dialog, whose listener shows the result.
 */
class CreateTemplateNameDialog : BaseAnalyticDialog() {

    /** The screen the template is created for: it sends the request and handles its answer. */
    interface CreatedTemplateListener {
        fun getRequestListener(viewState: ProgressDialogViewState): ProgressDialogListener<*>
        fun sendRequest(request: Request)
    }

    companion object {
        private const val ORDER_ID = "order_id"

        @JvmStatic
        fun <T> newInstance(orderId: Long, listener: T): CreateTemplateNameDialog
                where T : Fragment, T : CreatedTemplateListener =
            CreateTemplateNameDialog().apply {
                arguments = Bundle().apply { putLong(ORDER_ID, orderId) }
                @Suppress("DEPRECATION")
                setTargetFragment(listener, 0)
            }
    }

    override fun isCustomAnalyticsAction(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val nameField = EditText(requireContext()).apply { hint = getString(R.string.uipay_template_name_hint) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.uipay_template_name_title)
            .setView(nameField)
            .setPositiveButton(R.string.uipay_save, null)
            .setNegativeButton(R.string.close) { _, _ -> sendAnalyticsDialogEvent("cancel") }
            .create()
        // An empty name is refused on screen: the dialog stays open with the field's error.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = nameField.text.toString().trim()
                if (name.isEmpty()) {
                    nameField.error = getStringFromRemote(R.string.uipay_template_name_required)
                } else {
                    sendAnalyticsDialogEvent("save")
                    save(name)
                    dismiss()
                }
            }
        }
        return dialog
    }

    private fun save(name: String) {
        @Suppress("DEPRECATION")
        val listener = targetFragment as? CreatedTemplateListener ?: return
        val request = CreateTemplateRequest(requireArguments().getLong(ORDER_ID), name)
        listener.sendRequest(request.addListener(listener.getRequestListener(ProgressDialogViewState(activity))))
    }
}
