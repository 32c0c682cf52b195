package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.ServiceRequest
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.BillingForm
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.request.Request

/**
 * Payment to a provider's service by its billing form (the fields the provider asks for, the
 * amount, an optional agreement). The form comes with the form parameters of the template the
 * screen was opened from.
 */
@AndroidEntryPoint
class ServicePaymentFragment : Hilt_ServicePaymentFragment() {

    private var billingForm: BillingForm? = null
    /** The field last edited; the server recalculates the form from it. */
    private var lastParamName: String? = null

    override fun getOrderType(): Order.Type? = null

    /** A code scanned by the form's button asks for the form anew. */
    override fun requestData(savedInstanceState: Bundle?) {
        if (formFragmentViewModel.isQrCodeDecoded) formParams = null
        super.requestData(savedInstanceState)
    }

    /**
     * A found service (group payment) loads its form by the service and account; a template by its id;
     * a scanned QR code by the code.
     */
    override fun getFormParamsRequest(): Request? {
        val args = arguments
        if (args?.getString(FORM_FROM) == FROM_QR) {
            return FormParamsRequest.fromMoneyForPayment(templateId, null, null, null, null, null, true, false)
                .appendParameter("qrCode", formFragmentViewModel.takeQrCode())
        }
        val serviceId = args?.getString(SERVICE_ID) ?: return super.getFormParamsRequest()
        return FormParamsRequest.fromMoneyForPayment(templateId, serviceId, args.getString(ACC_NUMBER),
            args.getString(AMOUNT), args.getString(INSTANCE_ID), null, false, true)
    }

    override fun checkFormParams() {
        super.checkFormParams()
        billingForm = formParams?.billingForm
    }

    override fun createForm() {
        val form = billingForm ?: throw NoValidFormException(getString(R.string.service_form_not_loaded))
        val fields = form.getFields()
        lastParamName = fields?.lastOrNull()?.getReqKey()
        formLayout.createForm(fields, this)
        // A QR code's form offers to scan another code.
        view.findViewById<View>(R.id.scanServiceQr).apply {
            visibility = if (formParams?.isQr == true) View.VISIBLE else View.GONE
            setOnClickListener { innerClick(QrScannerFragment()) }
        }
        viewsState.setBtnText(form.getSubmitButton())
        if (!TextUtils.isEmpty(form.getAgreement())) {
            formLayout.addCheckbox(Field.newAgreement(form.getAgreement(), form.getAgreementValue()), this)
                .setValidateText(getString(R.string.billing_agree_warning))
        }
    }

    override fun onBtnClick() {
        val control = formLayout.focusedChild
        if (control is TextboxControl && control.isValueChanged) {
            lastParamName = control.reqKey
        }
        Analytics.logEvent("serv_payment_click_to_pay")
        super.onBtnClick()
    }

    override fun createRequest(): Request? {
        val form = billingForm ?: return null
        val group = formFragmentViewModel.selectedGroup
        return ServiceRequest.pay(
            form.serviceId,
            arguments?.getString(INSTANCE_ID),
            lastParamName,
            formLayout,
            templateId,
            pfmCategoryCode,
            srvCodes,
            formFragmentViewModel.isGroupPayment,
            group?.id?.toString(),
            formFragmentViewModel.editedServiceOrderId
        )
    }

    override fun getTitleName(): String = getString(R.string.service_payment)

    override fun getAnalyticsCategory(): String = "payments"

    override fun getAnalyticsScreenName(): String = "screen_service_pay"

    companion object {
        private const val SERVICE_ID = "service_id"
        private const val INSTANCE_ID = "instance_id"
        private const val ACC_NUMBER = "acc_number"
        private const val AMOUNT = "amount"
        /** Where the form was opened from; the payment result reads it. */
        private const val FORM_FROM = "service_payment_fragment_form_from_key"
        private const val FROM_QR = "FROM_QR"

        /** The form of a provider's service for an account (a service found at an address). */
        @JvmStatic
        fun newInstance(serviceId: String?, instanceId: String?, accNumber: String?, amount: String?) =
            ServicePaymentFragment().apply {
                arguments = Bundle().apply {
                    putString(SERVICE_ID, serviceId)
                    putString(INSTANCE_ID, instanceId)
                    putString(ACC_NUMBER, accNumber)
                    putString(AMOUNT, amount)
                }
            }

        /** The form of the payment the scanned QR code asks for. */
        @JvmStatic
        fun newInstanceFromQr() = ServicePaymentFragment().apply {
            arguments = Bundle().apply { putString(FORM_FROM, FROM_QR) }
        }
    }
}
