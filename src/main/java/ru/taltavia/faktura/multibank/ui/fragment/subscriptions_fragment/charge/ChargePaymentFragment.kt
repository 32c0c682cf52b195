/*
 * Payment screen for one charge, built on PaymentFragment's form flow. newInstance puts the charge
 * id into the arguments, and getFormParamsRequest sends it as chargeId. checkFormParams keeps the
 * returned billing form. createForm lays out the subscription notes, a line describing the charge
 * and the form fields, and createRequest builds the payment from the billing form's service and
 * the filled form. The notes come from shared storage, which ChargeSubscriptionFragment writes
 * before opening this screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.ServiceRequest
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.BillingForm
import ru.taltavia.faktura.network.request.Request

/**
 * Payment of a charge (a fine, a tax) found by a charge subscription: its billing form, with the
 * subscription's notes above it.
 */
@AndroidEntryPoint
class ChargePaymentFragment : Hilt_ChargePaymentFragment() {

    private val viewModel: ChargePaymentFragmentViewModel by viewModels()
    /**
     * Stays null until checkFormParams finds a billing form. createForm and createRequest both
     * depend on it.
     */
    private var billingForm: BillingForm? = null

    override fun getOrderType(): Order.Type? = null

    /** The charge's form: its billing form and the charge itself (subscriptionChargeFormTO). */
    override fun getFormParamsRequest(): Request? =
        FormParamsRequest(null, null).appendParameter("chargeId", arguments?.getString(CHARGE_ID))

    override fun checkFormParams() {
        super.checkFormParams()
        // Taken from the latest formParams. A result without a billing form leaves this null, and
        // createForm then throws.
        billingForm = formParams?.billingForm
    }

    override fun createForm() {
        // Without a billing form the screen cannot be built, so NoValidFormException is thrown
        // with the form-not-loaded message.
        val form = billingForm ?: throw NoValidFormException(getString(R.string.service_form_not_loaded))
        // An empty text row is added first and filled in later by the observer, so the notes sit
        // above the charge line even when they arrive afterwards.
        val notes = formLayout.addText(null)
        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.notes.observe(viewLifecycleOwner) { notes.text = it }
        // A missing bill id or date prints as empty text. For example, name "Fine", bill id "12"
        // and no date give "Fine 12 ".
        formParams?.charge?.let { formLayout.addText("${it.name} ${it.supplierBillId.orEmpty()} ${it.billDate.orEmpty()}") }
        formLayout.createForm(form.getFields(), this)
        // The button text changes only when the form names a submit button. Otherwise the base
        // text stays.
        if (!TextUtils.isEmpty(form.getSubmitButton())) viewsState.setBtnText(form.getSubmitButton())
    }

    override fun createRequest(): Request? {
        // Without a billing form no payment request is built, and null is returned.
        val form = billingForm ?: return null
        return ServiceRequest.pay(
            form.serviceId, null, null, formLayout, templateId, pfmCategoryCode, srvCodes,
            false, null, null
        )
    }

    override fun getTitleName(): String = getString(R.string.charge_payment_title)

    override fun getAnalyticsScreenName(): String = "screen_charge_pay"

    companion object {
        /**
         * Argument key for the charge id. If the argument is absent, chargeId is sent as null.
         */
        private const val CHARGE_ID = "charge_id"

        /** The payment of the charge [chargeId] found by a subscription. */
        @JvmStatic
        fun newInstance(chargeId: String?) = ChargePaymentFragment().apply {
            arguments = Bundle().apply { putString(CHARGE_ID, chargeId) }
        }
    }
}
