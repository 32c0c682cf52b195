/*
 * Handles the result of the save-to-templates request for the confirmed-payment fragment. On
 * success it hides the favourite button, marks the operation as already in templates and asks the
 * view model to reload the template lists. It then copies the order id and template name from the
 * CompletedOperation stored under "op_inf", if there is one, and may go on to the regular-payment
 * check.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import ru.taltavia.faktura.multibank.api.datadroid.listener.ProgressDialogListener
import ru.taltavia.faktura.multibank.model.CompletedOperation
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState

class ConfirmedPaymentRequestListener(
    private val confirmedPaymentFragment: ConfirmedPaymentFragment,
    pdViewState: ProgressDialogViewState?
) : ProgressDialogListener<ConfirmedPaymentFragment>(confirmedPaymentFragment, pdViewState) {
    override fun setBundle(resultData: Bundle?) {
        confirmedPaymentFragment.binding.confirmedPaymentFragmentFavoriteButton.visibility = View.GONE
        confirmedPaymentFragment.alreadyInTemplates = true
        confirmedPaymentFragment.viewModel.needStartTemplatesRequest()
        val info = if (resultData != null) {
            // From API 33 the typed getParcelable is used; on older versions the untyped call is
            // followed by a safe cast, so a value of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultData.getParcelable("op_inf", CompletedOperation::class.java)
            } else {
                resultData.getParcelable<Parcelable>("op_inf") as? CompletedOperation
            }
        } else null
        // When the bundle is null or holds no CompletedOperation, templateOrderId and the name
        // field keep their earlier values.
        if (info != null) {
            confirmedPaymentFragment.templateOrderId = info.orderId
            confirmedPaymentFragment.binding.confirmedPaymentFragmentTemplateName.setText(info.templateName)
        }
        // The listener's own fragment reference may already be cleared here
        if (fragment?.needMakeRegular == true) fragment?.checkMakeRegular()
    }
}
