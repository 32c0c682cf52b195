/*
 * Checks the typed address locally, then sends the request through StatementRepository in the
 * dialog's own lifecycle scope and closes when the answer comes. The outcome text goes to the
 * callback set with setListener. That callback is kept only in a field, so a dialog recreated by
 * the system has none and reports nothing.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementRepository

/** Asks for an e-mail address and has the bank send the period's statement there. */
class SendStatementByEmailDialog : DialogFragment() {

    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val email = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        // The positive button gets no handler here, so AlertDialog does not close the dialog on
        // its own when it is clicked. The real handler is attached once the dialog is shown, when
        // the button exists.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.statement_send_by_email)
            .setView(email)
            .setPositiveButton(R.string.statement_send, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val address = email.text.toString().trim()
                // An address that does not match Patterns.EMAIL_ADDRESS shows an error on the
                // field and leaves the dialog open.
                if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                    email.error = getString(R.string.statement_wrong_email)
                } else {
                    // The button stays disabled from here on, so one dialog sends at most one
                    // request. The dialog closes itself when that request ends.
                    it.isEnabled = false
                    send(address)
                }
            }
        }
        return dialog
    }

    private fun send(email: String) {
        val args = requireArguments()
        val listener = listener
        // The arguments, the callback and both strings are read up front, so the coroutine uses
        // only local values.
        val sent = getString(R.string.statement_sent)
        val failed = getString(R.string.network_error)
        lifecycleScope.launch {
            val message = try {
                // Missing arguments are sent as empty strings. An error response shows its own
                // message, or the network-error text when it has none.
                val response = StatementRepository(ApiProvider.get()).sendStatementAsPdfByEmail(
                    args.getString(DATE_FROM, ""), args.getString(DATE_TO, ""), args.getString(ACCOUNT_ID, ""), email
                )
                if (response is ApiResponse.Error) response.message ?: failed else sent
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failed
            }
            listener?.invoke(message)
            // Allows state loss because the answer can arrive after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val DATE_FROM = "date_from"
        private const val DATE_TO = "date_to"
        private const val ACCOUNT_ID = "account_id"

        fun newInstance(dateFrom: String, dateTo: String, accountId: String) = SendStatementByEmailDialog().apply {
            arguments = Bundle().apply {
                putString(DATE_FROM, dateFrom)
                putString(DATE_TO, dateTo)
                putString(ACCOUNT_ID, accountId)
            }
        }
    }
}
