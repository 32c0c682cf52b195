/*
 * Drives a form for transferring money by phone number to another bank. requestData starts with
 * the view model's incident check, and the base form loading runs only when callSuperRequestData
 * is called. createForm builds the fields hidden and attaches a callable to the debit account
 * field. That callable sends FpsPayeeBanksRequest, and BanksRequestListener passes the reply to
 * setFpsPayeeBanks, which reveals the fields. createRequest then builds FpsTransferRequest. A
 * reply with error code 6 locks the form as a third step (isCurrentStepIsThird), and
 * customBackBehaviour undoes that step only when fpsEditEnabled is set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsPayeeBanksRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsTransferRequest
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.BankSelectItem
import ru.taltavia.faktura.multibank.model.DeepLinkShareObject
import ru.taltavia.faktura.multibank.model.FormParams
import ru.taltavia.faktura.multibank.model.FpsPayeeBanks
import ru.taltavia.faktura.multibank.model.FpsTransfer
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.PaymentToolbarParams
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.model.forms.PhoneControl
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.model.freport.FpsC2cFReport
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.dialog.ConfirmDialog
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.ErrorFragment
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankFragment
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalytic
import ru.taltavia.faktura.multibank.ui.view.ViewStateWithToolbar
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.IdentifierForLogs
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.ValidatorUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Hilt-injected fragment. It serves SaveContact through the phoneNumber property and BackInterface
 * through customBackBehaviour.
 */
@AndroidEntryPoint
class FpsFragment : Hilt_FpsFragment(), SaveContact, BackInterface {
    /**
     * Scoped to this fragment. onCreate hands it a back reference to this fragment.
     */
    private val viewModel: FpsViewModel by viewModels()
    /**
     * Stays null for own transfers, because createForm adds the phone field only when myself is
     * false.
     */
    private var phoneControl: MaskControl? = null
    private var payeeBank: TextboxControl? = null
    private var payee: TextboxControl? = null
    /**
     * Set from the default payee bank in setFpsPayeeBanks or from the selectedBankData observer,
     * and passed to FpsTransferRequest.
     */
    private var payeeBankId: String? = null
    private var purposeCodeCombo: ComboboxControl? = null
    private var totalAmount: TextboxControl? = null
    private var commissionAmount: TextboxControl? = null
    private var amount: TextboxControl? = null
    private var comment: TextboxControl? = null
    /**
     * Copied from the MYSELF argument in requestData. It decides whether the phone field is
     * created and whether the account callable may fetch banks without a phone.
     */
    private var myself = false
    /**
     * Null until BanksRequestListener delivers a reply. createRequest and onChangeEvent treat null
     * as a sign to run the account callable, and a bankId that differs from the debit account's
     * bank triggers a new fetch.
     */
    private var fpsPayeeBanks: FpsPayeeBanks? = null
    /**
     * Returned by setBankIcon and passed back on the next call, so later icon loads reuse it.
     */
    private var imageWorker: ImageWorker? = null
    /**
     * Set when a bank is picked. The next continue click logs fps_choose_bank once and then clears
     * it.
     */
    private var isChooseBank = false
    /**
     * Internal so code outside this class can set it. While it is true, checkForm returns false
     * without running the base check.
     */
    internal var hasFpsFramosIncident = false
    /**
     * Kept by requestData so that callSuperRequestData can pass it to the base class later.
     */
    private var savedState: Bundle? = null
    /**
     * True from the moment a bank list request is sent until BanksRequestListener handles the
     * reply. While it is set, checkForm shows the progress view.
     */
    private var progressShouldWork = false
    /**
     * Read once when the fragment is constructed. It is false when no bank is selected or the
     * setting is absent.
     */
    private val fpsEditEnabled = BanksHelper.getSelectedBank()?.settings?.fpsEditEnabled == true
    /**
     * Set when error code 6 locks the form and cleared by customBackBehaviour. Its value is passed
     * into FpsTransferRequest.
     */
    private var isCurrentStepIsThird = false
    /**
     * Set when back returns from the third step. The next onBtnClick sends the analytics that
     * compare amount and comment.
     */
    private var backToSecondStepFlag = false

    /**
     * Snapshots of the comment and amount taken at each button click. An absent field is stored as
     * "".
     */
    private var previousCommentValue = ""
    private var previousAmountValue = ""

    /**
     * Reads the argument directly rather than the myself field, so the result is correct even
     * before requestData has run.
     */
    override fun getOrderType(): Order.Type = if (arguments?.getBoolean(MYSELF, false) == true) {
        Order.Type.TRANSFER_OWN_OTHER_BANK_PHONE
    } else {
        Order.Type.TRANSFER_OTHER_OTHER_BANK_PHONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new identifier is created for each onCreate. Its logFlowId travels through requests,
        // reports and analytics.
        identifierForLogs = IdentifierForLogs()
        viewModel.fpsFragment = this
    }

    override fun onResume() {
        super.onResume()
        val analytic = TextBufferAnalytic(this)
        // The paste-phone analytic runs 100 ms later on the main thread. It reads phoneControl at
        // that moment, so it receives null for own transfers.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ analytic.pastePhone(phoneControl) }, 100)
    }

    /**
     * Does not call super here. Loading the form params is postponed until callSuperRequestData
     * runs.
     */
    override fun requestData(savedState: Bundle?) {
        Analytics.logEvent("FpsFragment_check_framos")
        myself = arguments?.getBoolean(MYSELF) == true
        // The first check passes true. The later checks started by the account callable pass
        // false.
        viewModel.fpsCheckFramosIncidents(identifierForLogs, true)
        this.savedState = savedState
    }

    /**
     * Entry point for the deferred base requestData call, using the state stored earlier. Nothing
     * in this class calls it.
     */
    internal fun callSuperRequestData() {
        Analytics.logEvent("FpsFragment_check_form_params")
        super.requestData(savedState)
    }

    /**
     * Builds every field, with most of them hidden until the payee banks arrive, and wires the
     * bank picker, the account callable and the continue button.
     */
    @Throws(NoPayAccountsException::class, NoValidFormException::class)
    override fun createForm() {
        Analytics.logEvent("FpsFragment_create_form")
        // Observed with this fragment as lifecycle owner. Each selection overwrites payeeBankId,
        // the shown bank name and its icon.
        viewModel.selectedBankData().observe(this) {
            payeeBankId = it.id
            payeeBank?.value = it.name
            imageWorker = payeeBank?.setBankIcon(imageWorker, (it as BankSelectItem).icon)
            isChooseBank = true
        }
        // The first read only tests whether the argument exists. The typed getParcelable overload
        // is used from API 33, and the older one elsewhere.
        val paramsParcel: Parcelable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable(FORMS_PARAM, Parcelable::class.java)
            else arguments?.getParcelable(FORMS_PARAM)
        if (paramsParcel != null) {
            Analytics.logEvent("FpsFragment_FORM_PARAM_not_null")
            formParams =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments?.getParcelable(FORMS_PARAM, FormParams::class.java)
                else arguments?.getParcelable<Parcelable>(FORMS_PARAM) as? FormParams
            orderForm = formParams?.orderForm
        }

        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox(
                "from",
                R.string.write_off_with,
                AccountComboboxType.FPS,
                orderForm?.from,
                order != null
            ),
            this
        )
        fromAccountField?.setBigTitle()
        // Three cases are handled. An empty account product rechecks incidents. An own transfer,
        // or a filled phone, fetches banks. Otherwise incidents are rechecked. For example, with a
        // debit account at bank "A" and fpsPayeeBanks.bankId "A", nothing is sent, but switching
        // to an account at bank "B" sends a new request.
        val callable = Callable {
            when {
                fromAccountField?.isEmptyProduct() == true -> {
                    viewModel.fpsCheckFramosIncidents(identifierForLogs, false)
                }
                myself || phoneControl?.isRawTextFillForValidate == true -> {
                    // запросить банки получателя, если они ещё не получены или сменился банк счёта списания
                    fromAccountField?.let { accountControl ->
                        val currentPayeeSet = accountControl.value ?: return@let
                        if (fpsPayeeBanks == null ||
                            accountControl.bankId != fpsPayeeBanks?.bankId
                        ) {
                            val request = FpsPayeeBanksRequest(
                                accountControl.bankId,
                                currentPayeeSet,
                                phoneControl?.value, identifierForLogs
                            )
                            sendRequest(request.addListener(BanksRequestListener(this)))
                            // Set after sending, so the next checkForm shows progress until the
                            // listener clears the flag.
                            progressShouldWork = true
                        }
                    }
                }
                else -> {
                    viewModel.fpsCheckFramosIncidents(identifierForLogs, false)
                }
            }
        }
        fromAccountField?.setCallable(callable)
        // The null check stops a second phone field from being added if createForm runs again.
        if (!myself && phoneControl == null) {
            val field = Field.newPhone("phoneNumber", R.string.payee_phone, false)
            field.addValidator(
                Validator(
                    Validator.ValidatorType.REQUIRED, orderForm?.toPhoneNumber,
                    getStringFromRemote(R.string.enter_recipient_phone)
                )
            )
            phoneControl = formLayout.addMaskedTextbox(field, this)
            phoneControl?.setNeedPastePhoneNumber(true)
            phoneControl?.value = orderForm?.toPhoneNumber
            // When newInstance supplied a number, the contact name and icon are looked up, the
            // number is filled in, and the callable runs at once, so the bank fetch starts without
            // user input.
            val phoneNumber: String? = arguments?.getString(PHONE_NUMBER)
            if (!phoneNumber.isNullOrEmpty()) {
                phoneControl?.let { phoneCtrl ->
                    PhoneControl.retrieveContactRecord(
                        phoneCtrl.personName,
                        phoneCtrl.personIcon,
                        phoneNumber
                    )
                    phoneCtrl.value = phoneNumber
                    callable.methodToPass()
                }
            }
        }
        // Hidden and read-only. After error code 6 it is shown and filled from the transfer's pam.
        payee = formLayout.addTextbox(
            Field.newTextbox(null, R.string.payment_payee, R.string.empty, orderForm?.toName, false, false, false),
            this
        )
        payee?.setReadOnly(true)
        payee?.setVisibility(View.GONE)

        val payeeBanKField: Field = Field.newTextbox(
            R.string.cur_payee_bank,
            R.string.cur_payee_bank
        ).setRequired()
        payeeBank = formLayout.addTextbox(payeeBanKField)
        // Not focusable in touch mode, so tapping goes to the click listener instead of typing.
        payeeBank?.editText?.isFocusableInTouchMode = false
        payeeBank?.editText?.setOnClickListener {
            val searchBankFragment = SearchBankFragment.newInstance()
            // The search fragment's target is this fragment, with this fragment's id as the
            // request code.
            searchBankFragment.setTargetFragment(this, this.id)
            innerClick(searchBankFragment)
        }
        payeeBank?.setVisibility(View.GONE)
        createPurposeCodeComboBox()
        amount = formLayout.addTextbox(
            Field.newTextbox(
                "amount",
                R.string.payment_sum,
                R.string.empty,
                orderForm?.sumS,
                true,
                true,
                true
            ),
            this
        )
        // Hidden like the fields below it. setFpsPayeeBanks reveals amount, comment, purpose code
        // and payee bank. The commission and total stay hidden until error code 6.
        amount?.addValidator(Validator.SUM_VALIDATOR)
        amount?.setVisibility(View.GONE)
        commissionAmount = formLayout.addTextbox(
            Field.newTextbox(
                "commissionAmount",
                R.string.commission_sum,
                R.string.empty,
                null,
                true,
                true,
                true
            ).setReadOnly(true)
        )
        commissionAmount?.setVisibility(View.GONE)
        totalAmount = formLayout.addTextbox(
            Field.newTextbox("totalAmount", R.string.total_sum, R.string.empty, null, true, true, true)
                .setReadOnly(true)
        )
        totalAmount?.setVisibility(View.GONE)
        // A single-line memo of at most 140 characters, checked by the name-pattern validator.
        val field =
            Field.newMemo("comment", R.string.message_to_recipient, DEFAULT_MAX_LENGTH, false, orderForm?.toMessage)
        field.addValidator(ValidatorUtils.getNamePatternValidator(context))
        comment = formLayout.addTextbox(field)
        comment?.setVisibility(View.GONE)
        comment?.setSingleLine(true)
        viewsState.setBtnText(R.string.continue_btn)
        // Replaces the button listener. The base onClick runs first, then the message length is
        // logged only when the comment is visible.
        viewsState.btn.setOnClickListener {
            super.onClick(viewsState.btn)
            if (comment?.isVisible == true) {
                val p2pClass: String = javaClass.getSimpleName()
                Analytics.logMessageLength(
                    "sending_message_with_payment",
                    p2pClass,
                    comment?.value?.length.toString()
                )
            }
            if (isChooseBank) {
                Analytics.logEventPushWithParameter(
                    "fps_choose_bank", "item_id",
                    CONTINUE_CLICK
                )
                isChooseBank = false
            }
        }
    }

    /**
     * Stores the reply before checking it. A null or empty bank list shows only an error, and the
     * fields stay hidden. A non-null but empty list still matches by bankId, so the same account
     * will not fetch again.
     */
    private fun setFpsPayeeBanks(fpsPayeeBanks: FpsPayeeBanks?) {
        this.fpsPayeeBanks = fpsPayeeBanks
        if (fpsPayeeBanks?.payeeBanks.isNullOrEmpty()) {
            viewsState.setErrorShow(R.string.no_payment_accounts)
        } else {
            val selectList = this.fpsPayeeBanks?.payeeBanks

            // Runs only when the bank list is not empty.
            selectList?.let { viewModel.updateBankList(it) }

            // Locked because the bank list was fetched for this phone number.
            phoneControl?.setReadOnly(true)

            // payeeBankId takes the default id even when it is null or empty, which replaces any
            // earlier pick.
            payeeBankId = this.fpsPayeeBanks?.defaultPayeeBank
            viewModel.updateDefaultPayeeBank(this.fpsPayeeBanks?.defaultPayeeBank)
            val payeeBanks = this.fpsPayeeBanks?.payeeBanks
            val defaultPayeeBank = this.fpsPayeeBanks?.defaultPayeeBank
            if (TextUtils.isEmpty(defaultPayeeBank)) {
                payeeBank?.value = null
                payeeBank?.hideBankIcon()
            } else if (payeeBanks != null && payeeBanks.size > 0) {
                // Marks the matching item in place. For example, default "b1" and an item with id
                // "b1" named "Bank" gives "Bank (по умолчанию)", which is shown with its icon.
                for (bsi in payeeBanks) {
                    if (!TextUtils.isEmpty(bsi.id) && !TextUtils.isEmpty(defaultPayeeBank)) {
                        if (bsi.id == defaultPayeeBank) {
                            bsi.name = "${bsi.name} (по умолчанию)"
                            payeeBank?.value = bsi.name
                            imageWorker = payeeBank?.setBankIcon(imageWorker, bsi.icon)
                        }
                    }
                }
            }
            payeeBank?.setVisibility(View.VISIBLE)
            purposeCodeCombo?.setVisibility(View.VISIBLE)
            amount?.setVisibility(View.VISIBLE)
            comment?.setVisibility(View.VISIBLE)
            viewsState.setContentShow()
        }
    }

    /**
     * Compares the values with those snapshotted at the click that led to the third step. For
     * example, a previous amount of "100" and a current one of "150" logs fps_sum_enter.
     */
    private fun sendSecondStepAnalytics() {
        backToSecondStepFlag = false
        Analytics.logEvent("fps_back_from_confirm")
        val currentAmount = amount?.value
        currentAmount?.let {
            if (!currentAmount.equals(previousAmountValue)) {
                Analytics.logEvent("fps_sum_enter")
            }
        }
        val currentComment = comment?.value
        currentComment?.let {
            if (!currentComment.equals(previousCommentValue)) {
                Analytics.logEvent("fps_comment_enter")
            }
        }
    }

    override fun getTitleName(): String {
        return getStringFromRemote(R.string.by_fps_other_bank_with_number)
    }

    override fun onBtnClick() {
        if (backToSecondStepFlag) {
            // The analytics run before the snapshot. Reversing the order would make every
            // comparison equal.
            sendSecondStepAnalytics()
        }
        previousAmountValue = amount?.value ?: ""
        previousCommentValue = comment?.value ?: ""
        super.onBtnClick()
    }

    /**
     * Создает запрос, используя данные, введенные в форму.
     *
     * @return запрос или null, если банки получателя ещё не получены
     */
    override fun createRequest(): Request? {
        if (fpsPayeeBanks == null) {
            fromAccountField?.callMethodToPass()
            return null
        }
        val group = formFragmentViewModel.selectedGroup
        return fromAccountField?.let {
            FpsTransferRequest(
                it.bankId,
                formLayout,
                templateId,
                pfmCategoryCode,
                payeeBankId,
                identifierForLogs,
                formFragmentViewModel.isGroupPayment,
                group?.id?.toString(),
                formFragmentViewModel.editedServiceOrderId,
                isCurrentStepIsThird
            )
        }
    }


    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        verifiedRequest?.setVerificationCode(code)
        // The code is set on the same request, which is then resent. A null request sends nothing.
        sendRequest(verifiedRequest ?: return)
    }

    override fun onChangeEvent(fieldReqKey: String?, needRequest: Boolean) {
        super.onChangeEvent(fieldReqKey, needRequest)
        // Every field change retries the bank fetch for as long as no bank list has been received.
        if (fpsPayeeBanks == null) {
            fromAccountField?.callMethodToPass()
        }
    }

    /**
     * Returns true when this class handles the error itself, and otherwise the base result. Code 1
     * opens a confirm dialog with OTP, code 6 moves to the third step, and codes -1, -100 and -101
     * may open an error screen. Other codes are logged and delegated, as is a null exception.
     */
    override fun showCustomErrorDialog(
        ex: CustomRequestException?,
        request: Request?,
        typeListener: Int
    ): Boolean {
        var result = true
        if (ex != null) {
            when (ex.errorCode) {
                1 -> {
                    val message = ex.message
                    val builder = ConfirmDialog.createBuilder(this)
                        .setTargetFragment(this, 1)
                    // The exception's message is used only when it is non-empty and SSL validation
                    // is off. Otherwise the request's confirmDialogMessage is used, when it has
                    // one.
                    if (!TextUtils.isEmpty(message) && !Request.isSslValidationEnabled()) {
                        builder.setMessage(message)
                    } else if (request != null && request.confirmDialogMessage != null) {
                        builder.setMessage(request.confirmDialogMessage)
                    }
                    val otpKey: OtpMessage? =
                        request?.bundle?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelable("otp_key", OtpMessage::class.java)
                            } else {
                                it.getParcelable<Parcelable>("otp_key") as? OtpMessage
                            }
                        }
                    builder.setOtpMessage(otpKey)
                    // The request is attached to the shown dialog. onReconfirmClicked later
                    // resends a verifiedRequest with the entered code.
                    builder.show().setVerifiedRequest(request)
                }
                6 -> {
                    // Reads the transfer from the error details. Commission and total are filled
                    // and shown only when the transfer has a commission.
                    val extrasData: Bundle = ex.details
                    val fpsTransfer: FpsTransfer? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            extrasData.getParcelable("json/fpsTransfer", FpsTransfer::class.java)
                        else
                            extrasData.getParcelable<Parcelable>("json/fpsTransfer") as? FpsTransfer
                    payee?.setVisibility(View.VISIBLE)
                    payee?.value = fpsTransfer?.pam
                    fpsTransfer?.commission?.let { commission ->
                        commissionAmount?.setNewDefValue(commission.commissionAmount.toString())
                        commissionAmount?.setCurrency(commission.commissionCurrency)
                        commissionAmount?.setVisibility(View.VISIBLE)

                        totalAmount?.setNewDefValue(commission.totalAmount.toString())
                        totalAmount?.setCurrency(commission.totalCurrency)
                        totalAmount?.setVisibility(View.VISIBLE)
                    }
                    // Locks the inputs and marks the third step, so the next createRequest passes
                    // true. customBackBehaviour reverses each of these changes.
                    fromAccountField?.setReadOnly(true)
                    payeeBank?.setReadOnly(true)
                    amount?.setReadOnly(true)
                    comment?.setReadOnly(true)
                    viewsState.setBtnText(R.string.btn_transfer)
                    isCurrentStepIsThird = true
                }
                17 -> {
                    result = super.showCustomErrorDialog(ex, request, typeListener)
                }
                -1, -100, -101 -> {
                    // Critical messages replace this screen with the error fragment, and only
                    // transfers to others send the error log. Non-critical messages go to the base
                    // dialog.
                    if (UiUtils.isCriticalError(ex.message)) {
                        replaceLastFragment(
                            ErrorFragment.newInstanceForSbp(
                                getStringFromRemote(R.string.unavailable_service_in_moment),
                                ex.message,
                                identifierForLogs.logFlowId
                            )
                        )
                        if (orderType == Order.Type.TRANSFER_OTHER_OTHER_BANK_PHONE) {
                            logErrorEvent(ex)
                        }
                    } else {
                        result = super.showCustomErrorDialog(ex, request, typeListener)
                    }
                }
                else -> {
                    logErrorEvent(ex)
                    result = super.showCustomErrorDialog(ex, request, typeListener)
                }
            }
        } else {
            result = super.showCustomErrorDialog(ex, request, typeListener)
        }
        return result
    }

    /**
     * Sends the same order type, code, message and logFlowId both as an FReport and as an
     * analytics event.
     */
    private fun logErrorEvent(ex: CustomRequestException) {
        this.sendFReportData(
            FpsC2cFReport(
                "fpC2cTransfer",
                orderType.name,
                identifierForLogs.logFlowId,
                ex.errorCode,
                ex.message
            )
        )
        val bundle = Bundle()
        bundle.putString("fpsC2cOrderType", orderType.name)
        bundle.putInt("fpsC2cExceptionCode", ex.errorCode)
        bundle.putString("fpsC2cExceptionMessage", ex.message)
        bundle.putString("logFlowId", identifierForLogs.logFlowId)
        Analytics.logEvent("fpC2cTransfer", bundle)
    }

    override fun getFormParamsRequest(): Request {
        val request = super.getFormParamsRequest()
        if (orderType == Order.Type.TRANSFER_OTHER_OTHER_BANK_PHONE) {
            // logFlowId is added only for transfers to others.
            request.appendParameter("logFlowId", identifierForLogs.logFlowId)
        }
        return request
    }

    override fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean {
        // For request code 18, a DeepLinkShareObject in the data triggers a share of its text. The
        // base result is returned either way.
        if (requestCode == 18) {
            val shareObject: DeepLinkShareObject? =
                data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                            "DeepLinkShareObject",
                            DeepLinkShareObject::class.java
                        )
                    } else {
                        it.getParcelable<Parcelable>("DeepLinkShareObject") as? DeepLinkShareObject
                    }
                }
            shareObject?.let {
                Analytics.logEventWithInfo(
                    "fpsSberInstruction",
                    "fpsSberInstruction_share"
                )
                ActionUtils.sendText(context, it.share, R.string.share)
            }
        }
        return super.onPositiveButtonClicked(requestCode, data)
    }

    @Suppress("NestedBlockDepth")
    override fun onCancelButtonClicked(requestCode: Int, data: Bundle?): Boolean {
        var result = true
        when (requestCode) {
            -300, 17 -> {
                replaceLastFragment(PaymentsWithTemplatesFragment())
            }
            18 -> {
                val shareObject: DeepLinkShareObject? =
                    data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable("DeepLinkShareObject", DeepLinkShareObject::class.java)
                        } else {
                            it.getParcelable<Parcelable>("DeepLinkShareObject") as? DeepLinkShareObject
                        }
                    }
                shareObject?.let {
                    Analytics.logEventWithInfo(
                        "fpsSberInstruction",
                        "fpsSberInstruction_close"
                    )
                    val deepLink = data?.getString("deeplink")
                    DeepLinkUtils.getFragmentByLink(
                        deepLink?.let { Uri.parse(it) },
                        context
                    )?.let { replaceLastFragment(it) }
                    // The let block must yield a non-null value. Without Unit, an unresolved deep
                    // link would return null and the base handler would run as well.
                    Unit
                } ?: kotlin.run { result = super.onCancelButtonClicked(requestCode, data) }
            }
            else -> {
                result = super.onCancelButtonClicked(requestCode, data)
            }
        }
        return result
    }

    override fun getBackStepCountAfterConfirm(): Int {
        // Two steps back when the fragment was opened with FROM_CHOOSE_PHONE_TRANSFER_KEY set,
        // otherwise one.
        return if (arguments?.getBoolean(FROM_CHOOSE_PHONE_TRANSFER_KEY) == true) 2 else 1
    }

    private fun createPurposeCodeComboBox() {
        // The combo is created only when the selected bank's settings enable purpose codes.
        // Otherwise purposeCodeCombo stays null.
        val bankSettings = BanksHelper.getSelectedBankSettings()
        if (bankSettings?.isPurposeCodeEnabled == true) {
            val list = getPurposeCodeList()
            purposeCodeCombo = formLayout.addCombobox(
                Field.newCombobox(
                    null, R.string.income_type_code,
                    list,
                    false,
                    orderForm?.purposeCode
                ), this
            )
            // The callback is given the id of the changed combobox, so the id is checked against
            // this combo first.
            purposeCodeCombo?.setChangeItemCallback { id: Int, currentText: String ->
                if (purposeCodeCombo != null && purposeCodeCombo?.getId() == id) {
                    // Any item other than the code-0 label sets the key to PURPOSE_CODE. The
                    // code-0 label sets it to the R.string.empty text.
                    purposeCodeCombo?.setReqKey(
                        if (currentText != getStringFromRemote(R.string.income_type_code_0)) {
                            PURPOSE_CODE
                        } else {
                            getStringFromRemote(R.string.empty)
                        }
                    )
                }
            }
            purposeCodeCombo?.setVisibility(View.GONE)
        }
    }

    /**
     * Four items, codes 0 to 3 in order. Each value comes from the remote strings and each label
     * is a resource id.
     */
    private fun getPurposeCodeList(): List<SelectItem> {
        val list: MutableList<SelectItem> = ArrayList()
        list.add(
            SelectItem(
                getStringFromRemote(R.string.income_type_code_0_value),
                R.string.income_type_code_0
            )
        )
        list.add(
            SelectItem(
                getStringFromRemote(R.string.income_type_code_1_value),
                R.string.income_type_code_1
            )
        )
        list.add(
            SelectItem(
                getStringFromRemote(R.string.income_type_code_2_value),
                R.string.income_type_code_2
            )
        )
        list.add(
            SelectItem(
                getStringFromRemote(R.string.income_type_code_3_value),
                R.string.income_type_code_3
            )
        )
        return list
    }

    override fun checkForm(): Boolean {
        // When an incident is flagged, short-circuiting skips the base validation entirely.
        val valid = !hasFpsFramosIncident && super.checkForm()
        if (progressShouldWork) {
            viewsState.progressShow()
        }
        // The result is appended to the event name, giving FpsFragment_checkFormtrue or
        // FpsFragment_checkFormfalse.
        Analytics.logEvent("FpsFragment_checkForm$valid")
        return valid
    }

    /**
     * Internal and not called in this class. It hides progress, replaces viewsState with a toolbar
     * variant, and shows the unavailable-service empty state.
     */
    internal fun showFpsFramosIncident() {
        Analytics.logEvent("FpsFragment_showFpsFramosIncident")
        viewsState.progressHide()
        viewsState.contentShow()
        viewsState = ViewStateWithToolbar(
            getView(),
            viewsState.inState,
            true,
            R.id.btn,
            this,
            emptyStateImage,
            view?.findViewById<ImageButton>(R.id.payBackButton)
        )
        (viewsState as ViewStateWithToolbar).setEmptyShow(
            null,
            R.drawable.ic_error_info_bank, R.string.service_unavailable,
            R.string.complete_operation_contact_bank, R.string.close, true, true
        )
    }

    /**
     * Returns true and consumes back only when editing is enabled and the form is on the third
     * step. It then reverses the changes made for error code 6. In every other case it returns
     * false.
     */
    override fun customBackBehaviour(): Boolean {
        if (fpsEditEnabled) {
            if (isCurrentStepIsThird) {
                commissionAmount?.setVisibility(View.GONE)
                totalAmount?.setVisibility(View.GONE)

                fromAccountField?.setReadOnly(false)
                fromAccountField?.refreshClickListeners()
                payeeBank?.setReadOnly(false)
                // Reapplied after unlocking so the bank field matches its setting in createForm.
                payeeBank?.editText?.isFocusableInTouchMode = false
                amount?.setReadOnly(false)
                comment?.setReadOnly(false)

                payee?.setVisibility(View.GONE)

                viewsState.setBtnText(R.string.continue_btn)
                isCurrentStepIsThird = false
                backToSecondStepFlag = true
                return true
            }
        }
        return false
    }

    override fun getVerifyListener(): RequestListener {
        // Confirmed transfers are handled by FpsTransferRequestListener.
        return FpsTransferRequestListener(this)
    }

    override fun getToolbarParams(): PaymentToolbarParams? {
        return PaymentToolbarParams(
            getStringFromRemote(R.string.fps_menu_title),
            getStringFromRemote(R.string.by_fps_other_bank_with_number),
            R.drawable.ic_sbp, android.R.color.white,
            R.color.fps_main_color, false, null, false, null
        )
    }

    /**
     * Gives SaveContact the entered phone, or "" when no phone field exists.
     */
    override val phoneNumber: String
        get() = phoneControl?.value ?: ""

    override fun getAnalyticsCategory(): String {
        return "transfers"
    }

    override fun getAnalyticsScreenName(): String {
        return "screen_transfer_fps"
    }

    /**
     * Handles the bank list reply. A missing entry reaches setFpsPayeeBanks as null, and progress
     * is hidden and its flag cleared either way.
     */
    private class BanksRequestListener(fragment: FpsFragment) :
        InsteadOfContentRequestListener<FpsFragment>(fragment, null) {
        override fun setBundle(resultData: Bundle?) {
            val fpsPayeeBanks: FpsPayeeBanks? =
                resultData?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                            "json/fpsPayeeBanks",
                            FpsPayeeBanks::class.java
                        )
                    } else {
                        it.getParcelable<Parcelable>("json/fpsPayeeBanks") as? FpsPayeeBanks
                    }
                }
            fragment.setFpsPayeeBanks(fpsPayeeBanks)
            fragment.viewsState.progressHide()
            fragment.progressShouldWork = false
        }
    }

    /**
     * On success, refreshes the finance data and pushes the confirmed-payment screen onto the back
     * stack.
     */
    private class FpsTransferRequestListener(fragment: FpsFragment) :
        OverContentRequestListener<FpsFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            fragment.viewModel.updateGetMyFinancesPageData()
            // When resultData is null the flag is not added, and null is passed on to newInstance.
            resultData?.putBoolean("one_more_back_stack", fragment.isNeedOneMoreBackStack)
            fragment.addToBackStack(ConfirmedPaymentFragment.newInstance(resultData, fragment, true), null)
        }

        override fun onRequestCustomError(request: Request?, ex: CustomRequestException?) {
            // Handles only requests it tracks, unless the interceptor toggle is on. Progress stays
            // visible for error code 17, and every handled error goes to the fragment's
            // showCustomErrorDialog.
            if (requestList.contains(request) || FeatureToggleHelper.isInterceptorOn()) {
                requestList.remove(request)
                if (viewState != null && !(ex != null && ex.errorCode == 17)) {
                    viewState?.progressHide()
                }
                fragment.showCustomErrorDialog(ex, request, getType())
            }
        }
    }

    /**
     * Argument keys shared by the newInstance overloads and the readers in this class, plus field
     * and analytics constants.
     */
    companion object {
        private const val FORMS_PARAM = "forms_param"
        private const val DEFAULT_MAX_LENGTH = 140
        private const val PURPOSE_CODE = "purposeCode"
        private const val MYSELF = "myself"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val FROM_CHOOSE_PHONE_TRANSFER_KEY =
            "fps_fragment_from_choose_phone_transfer_key"
        /**
         * Analytics value sent with fps_choose_bank on the first continue click after picking a
         * bank.
         */
        private const val CONTINUE_CLICK =
            "нажатие на кнопку \"Далее\", после выбора банка"

        /**
         * Each overload stores only its own arguments. Keys left out read back as false or null,
         * so createForm then skips the form params and the preset phone.
         */
        @JvmStatic
        fun newInstance(mySelf: Boolean): FpsFragment {
            val fragment = FpsFragment()
            val args = Bundle()
            args.putBoolean(MYSELF, mySelf)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(mySelf: Boolean, formParams: FormParams?): FpsFragment {
            val fragment = FpsFragment()
            val args = Bundle()
            args.putBoolean(MYSELF, mySelf)
            args.putParcelable(
                FORMS_PARAM,
                formParams
            )
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(phoneNumber: String?, mySelf: Boolean): FpsFragment {
            val fragment = FpsFragment()
            val args = Bundle()
            args.putBoolean(MYSELF, mySelf)
            args.putString(PHONE_NUMBER, phoneNumber)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(
            phoneNumber: String?,
            mySelf: Boolean,
            fromChoosePhoneTransferFragment: Boolean
        ): FpsFragment {
            val fragment = FpsFragment()
            val args = Bundle()
            args.putBoolean(MYSELF, mySelf)
            args.putString(PHONE_NUMBER, phoneNumber)
            args.putBoolean(FROM_CHOOSE_PHONE_TRANSFER_KEY, fromChoosePhoneTransferFragment)
            fragment.arguments = args
            return fragment
        }
    }
}
