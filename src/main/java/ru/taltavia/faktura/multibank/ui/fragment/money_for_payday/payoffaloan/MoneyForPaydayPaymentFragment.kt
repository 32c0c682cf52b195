/*
 * Runs the loan repayment payment screen for the service id stored in its arguments. It asks for
 * form parameters in the STRANA_EXPRESS_DEBT context and caches the returned billing form in
 * checkFormParams. createForm then lays that form out and picks the request key that createRequest
 * passes to ServiceRequest.pay. Error code 1 opens a confirmation dialog that may carry an OTP
 * message. Codes 6 and 8 swap in form parameters sent back in the error and restore the agreement
 * state and service id. The toolbar is built from settings loaded in onCreate.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.ServiceRequest
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.model.ContextType
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.FormParams
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.PaymentToolbarParams
import ru.taltavia.faktura.multibank.model.forms.BillingForm
import ru.taltavia.faktura.multibank.model.forms.CheckboxControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.ValidateControl
import ru.taltavia.faktura.multibank.ui.dialog.ConfirmDialogNew
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayRepository
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.StranaExpressSettings
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

class MoneyForPaydayPaymentFragment : PaymentFragment(),
    ValidateControl.ChangeEventHost,
    ConfirmDialogNew.Listener {




    /**
     * Returns true only for keys in availableFields, and commissionSum or totalSum also need a
     * non-blank default: ("totalSum", "") gives false, ("op3", "") gives true, and a null or blank
     * key gives false.
     */
    fun checkFieldForShow(reqKey: String?, defValue: String?): Boolean {
        if (reqKey.isNullOrBlank()) return false
        if (availableFields.contains(reqKey)) {
            if (reqKey == "commissionSum" || reqKey == "totalSum") {
                if (defValue.isNullOrBlank()) return false
            }
            return true
        }
        return false
    }

    private var sumView: ValidateControl? = null

    /**
     * Whitelist of request keys accepted by checkFieldForShow.
     */
    private val availableFields = arrayListOf(
        "op3",
        "TOTAL_AMOUNT",
        "orderSum",
        "commissionSum",
        "totalSum",
        "PINFO"
    )

    /**
     * Read from the arguments set by newInstance on each access, and 0 when there are no
     * arguments.
     */
    private val serviceId: Long
        get() = arguments?.getLong(SERVICE_ID) ?: 0
    private var isFormCreated = false
    private var agreement: CheckboxControl? = null
    private var billingForm: BillingForm? = null
    /**
     * Request key passed to ServiceRequest.pay. createForm sets it to the last field's key, and
     * onBtnClick may replace it with the focused edited field's key.
     */
    private var lastParamName: String? = null
    private var stranaExpressSettings: StranaExpressSettings? = null
    var iconData: MoneyIconData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Loaded before the base onCreate runs. When it is null, getToolbarParams builds a toolbar
        // without an organisation name.
        stranaExpressSettings = MoneyForPaydayRepository.getStranaExpressSettings()?.getSafeSettings()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getOrderType(): Order.Type? {
        return null
    }

    override fun getFormParamsRequest(): Request? {
        return FormParamsRequest.fromMoneyForPayment(
            null,
            serviceId.toString(),
            null,
            null,
            null,
            ContextType.STRANA_EXPRESS_DEBT,
            false,
            false
        )
    }

    /**
     * Keeps the billing form for createForm, createRequest and the error handling. It is null when
     * there are no formParams.
     */
    override fun checkFormParams() {
        super.checkFormParams()
        billingForm = formParams?.billingForm
    }

    @Throws(NoPayAccountsException::class)
    override fun createForm() {
        val form = billingForm
        if (form != null) {
            val fields = form.getFields()
            if (fields != null) {
                // Takes the last field as the default key: fields op3, orderSum give orderSum.
                lastParamName = fields[fields.size - 1].getReqKey()
            }
            formLayout.createForm(fields, this)
            viewsState.setBtnText(form.getSubmitButton())
            // The agreement checkbox is added only when agreement text exists. Its validation text
            // is the billing agreement warning.
            if (!TextUtils.isEmpty(form.getAgreement())) {
                agreement = formLayout.addCheckbox(
                    Field.newAgreement(form.getAgreement(), form.getAgreementValue()),
                    this
                ).setValidateText(getString(R.string.billing_agree_warning))
            }
        }
    }


    override fun onFormCreated() {
        super.onFormCreated()
        isFormCreated = true
        // Kept so the pay click can log the entered sum. It is null if the form has no orderSum
        // field.
        sumView = formLayout.getValidateControl("orderSum")
    }

    override fun onBtnClick() {
        // A text field edited while still focused becomes the request key before the base click
        // handling runs.
        val control = formLayout.focusedChild
        if (control is TextboxControl && control.isValueChanged) {
            lastParamName = control.reqKey
        }

        super.onBtnClick()

        // Logged after the base handling, with a null sum when there is no sum control.
        val bundle = Bundle()
        bundle.putString("sum", sumView?.value)
        Analytics.logEvent("stranaexp_click_to_pay", bundle)
    }

    /**
     * Runs the base checks for their effects but always reports the form as valid.
     */
    override fun checkForm(): Boolean {
        super.checkForm()

        return true
    }

    override fun currencyChange(account: Currency?) {
        super.currencyChange(account)
    }

    override fun createRequest(): Request? {
        val form = billingForm
        // A pay request is built only when a billing form exists and requestList is empty;
        // otherwise this returns null.
        if (form != null && requestList.isEmpty()) {
            val billingGroup = formFragmentViewModel.selectedGroup
            return ServiceRequest.pay(
                serviceId.toString(),
                null,
                lastParamName,
                formLayout,
                getTemplateId(),
                getPfmCategoryCode(),
                getSrvCodes(),
                formFragmentViewModel.isGroupPayment,
                billingGroup?.id?.toString(),
                formFragmentViewModel.editedServiceOrderId
            )
        }
        return null
    }

    override fun getToolbarParams(): PaymentToolbarParams? {
        // With settings, the icon URL is the static prefix, then the protocol version string, then
        // iconUrl, and the organisation name becomes the subtitle. Without settings, the subtitle
        // is null and the existing iconData is reused.
        return stranaExpressSettings?.let {
            iconData = MoneyIconData(
                FakturaApp.urlPrefixForDownloadStatic +
                    FakturaApp.getContext().getString(R.string.mobws_static_ProtocolVersion) +
                    it.iconUrl, it.iconBackgroundColor, it.orgName
            )
            return PaymentToolbarParams(
                resources.getString(R.string.loan_for_payday),
                it.orgName, R.drawable.ic_strana_express_logo,
                R.color.white, R.color.accent_color, false, null, true, iconData
            )
        } ?: PaymentToolbarParams(
            resources.getString(R.string.loan_for_payday),
            null,
            R.drawable.ic_strana_express_logo, R.color.white,
            R.color.accent_color, false, null, true, iconData
        )
    }

    override fun getTitleName(): String? {
        return getString(R.string.loan_for_payday)
    }

    override fun showCustomErrorDialog(
        error: CustomRequestException?,
        request: Request?,
        typeListener: Int
    ): Boolean {
        // A null error goes straight to the base handling.
        if (error == null) return super.showCustomErrorDialog(null, request, typeListener)
        return when (error.errorCode) {
            // Code 1 asks the user to confirm the operation.
            1 -> {
                val msg = error.message
                val builder = ConfirmDialogNew.createBuilder(this)
                    .setTargetFragment(this, 1)
                // The server message is used only when it is non-empty and SSL validation is off;
                // otherwise the request's own confirm message is used, if it has one.
                if (!TextUtils.isEmpty(msg) && !Request.isSslValidationEnabled()) {
                    builder.setMessage(msg)
                } else if (request?.getConfirmDialogMessage() != null) {
                    builder.setMessage(request.confirmDialogMessage)
                }
                // Reads the OTP under "otp_key" with the typed getParcelable on API 33+ and a cast
                // on older versions. The result is null when the key is missing or holds another
                // type.
                val otp = request?.getBundle()?.let {
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                        "otp_key",
                        OtpMessage::class.java
                    )
                    else
                        it.getParcelable<Parcelable>("otp_key") as? OtpMessage
                }
                builder.setOtpMessage(otp)
                // The dialog keeps the request so a reconfirmation can send it again.
                builder.show().setVerifiedRequest(request)
                Analytics.logEvent("stranaexp_confirmDialog")
                return true
            }
            // Codes 6 and 8 clear the form and rebuild it from the FormParams under
            // "saved_bundle_data" in the error details.
            6, 8 -> {
                formLayout.clearForm()
                // Saved before the billing form is replaced, so the agreement choice and service
                // id carry over.
                val checked = agreement?.value

                val sid = billingForm?.serviceId
                val formParams = if (Build.VERSION.SDK_INT >= 33) {
                    error.details.getParcelable(
                        "saved_bundle_data",
                        FormParams::class.java
                    )
                } else {
                    error.details.getParcelable<Parcelable>("saved_bundle_data") as? FormParams
                }
                this.formParams = formParams
                billingForm = this.formParams?.billingForm

                billingForm?.let {
                    // The old service id is restored only when the new form lacks one.
                    if (billingForm?.serviceId.isNullOrEmpty()) billingForm?.serviceId = sid
                    billingForm?.agreementValue = checked
                    // Only code 6 hides the keyboard and shows the "data changed" toast.
                    if (error.errorCode == 6) {
                        UiUtils.hideKeyboard(activity)
                        UiUtils.showCenterToast(context, R.string.data_from_changed)
                    }
                }

                checkForm()
                // Commission is recalculated only when there is no order.
                if (order == null) commissionChanged()
                return true
            }
            else -> super.showCustomErrorDialog(error, request, typeListener)
        }
    }

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        super.onReconfirmClicked(code, verifiedRequest)
    }

    /**
     * Category and screen name share one fixed Russian label.
     */
    override fun getAnalyticsCategory(): String? {
        return "Экран оплаты займа Страна Экспресс"
    }

    override fun getAnalyticsScreenName(): String? {
        return "Экран оплаты займа Страна Экспресс"
    }

    companion object {
        private const val SERVICE_ID = "service_id"

        @JvmStatic
        fun newInstance(serviceId: Long): MoneyForPaydayPaymentFragment {
            // Logs the open event every time an instance is created.
            Analytics.logEvent("stranaexp_open_payment_screen")
            return MoneyForPaydayPaymentFragment().apply {
                arguments = Bundle().apply { putLong(SERVICE_ID, serviceId) }
            }
        }
    }
}
