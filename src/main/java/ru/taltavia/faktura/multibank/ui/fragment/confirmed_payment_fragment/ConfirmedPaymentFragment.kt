/*
 * Builds the result screen shown after a payment, transfer or template operation. onCreate reads a
 * CompletedOperation from the arguments, or builds a failure placeholder when none arrived, and
 * onCreateView fills the message, amount, commission, icons, buttons and cross-service list from
 * it. The launching target fragment steers many choices: which icon shows, whether the favorite
 * button appears, card cleanup and saving the phone number. The buttons open a template-name
 * dialog, a printed-forms sheet, or, through a GetTemplatesRequest, the regular-payment screen. On
 * exit, counters kept in shared preferences decide whether the rating screen opens instead of a
 * plain back step.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import org.json.JSONException
import org.json.JSONObject
import ru.taltavia.faktura.model.User
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.ProgressDialogListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetTemplatesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.databinding.FragmentConfirmedPaymentBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.model.CompletedOperation
import ru.taltavia.faktura.multibank.model.CrossServiceState
import ru.taltavia.faktura.multibank.model.FormParams
import ru.taltavia.faktura.multibank.model.PfmIcon
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.FullScreen
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.adapter.CrossServiceAdapterOnCompletedScreen
import ru.taltavia.faktura.multibank.ui.dialog.CreateTemplateNameDialog
import ru.taltavia.faktura.multibank.ui.dialog.PfmDocumentsBottomSheetDialog
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.SaveContact
import ru.taltavia.faktura.multibank.ui.fragment.fps_me2me.FpsMe2MeFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment.FpsTransferOrganizationFragment
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestMoneyFragment
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan.MoneyForPaydayPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan.MoneyIconData
import ru.taltavia.faktura.multibank.ui.fragment.rate_application_fragment.RateApplicationFragment
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.findTemplateByOrderId
import ru.taltavia.faktura.multibank.util.geSumTextForGroupConfirmDialog
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.multibank.util.isNullOrZero
import ru.taltavia.faktura.multibank.util.sendGroupConfirmAnalytic

/**
 * Acts as the click listener for its own buttons and as the CreatedTemplateListener handed to
 * CreateTemplateNameDialog. newInstance sets the target fragment and the argument keys that
 * onCreate reads.
 */
@AndroidEntryPoint
class ConfirmedPaymentFragment : Hilt_ConfirmedPaymentFragment(), View.OnClickListener,
    BackInterface, FullScreen, CreateTemplateNameDialog.CreatedTemplateListener {

    /**
     * Scoped to this fragment. The screen calls clickOkButton, savePhoneNumber and
     * shouldUpdateRecentContacts on it and observes isRightRateScenarioData.
     */
    internal val viewModel: ConfirmedPaymentFragmentViewModel by viewModels()

    /**
     * Number of extra back presses that customBackBehaviour replays. It is taken from the target
     * only when BACK_STEP_FROM_TARGET is true in the arguments, and is 0 otherwise.
     */
    private var backStepCount = 0
    /**
     * onCreate always assigns this, either from "op_inf" or from a placeholder, so every later
     * method reads it without an initialization check.
     */
    private lateinit var completedOperation: CompletedOperation
    private var viewState: ViewState? = null
    /**
     * The fragment that launched this screen, as set by newInstance. It is null when no target
     * fragment was set.
     */
    private var target: DataDroidFragment? = null
    /**
     * Set by increaseTriggerNumber. The rate-scenario observer checks it so that it does not add a
     * second increment after the success icon has already counted one.
     */
    private var alreadyTriggered: Boolean = false

    /**
     * Kept across view re-creation: onCreateView inflates only when this is not yet initialized,
     * so a returning view reuses the old binding.
     */
    internal lateinit var binding: FragmentConfirmedPaymentBinding
    /**
     * True when the template-name dialog was opened from the make-regular button. The favorite
     * button resets it to false.
     */
    internal var needMakeRegular = false
    /**
     * Set when the operation was made by template. The make-regular button then skips the name
     * dialog and goes straight to checkMakeRegular.
     */
    internal var alreadyInTemplates = false
    /**
     * Order id used by goToRegularScreen when the operation was not made by template. This class
     * never assigns it, so it holds 0 unless other code in the module sets it.
     */
    internal var templateOrderId: Long = 0

    /**
     * Reads MONEY_ICON_KEY with the typed getParcelable on API 33 and above, and with the
     * deprecated untyped call plus a safe cast below that. Returns null when there are no
     * arguments or no value of that type.
     */
    private fun getIconDataFromArgs(): MoneyIconData? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(MONEY_ICON_KEY, MoneyIconData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(MONEY_ICON_KEY) as? MoneyIconData
            }
        }
    }

    /**
     * Null until onCreateView creates the ViewState.
     */
    override fun getViewState(): ViewStateInterface? {
        return viewState
    }

    /** The result fills the whole screen (its icon sits under the status bar). */
    override fun isFullScreen(): Boolean = true

    /**
     * Order matters here: the target and the operation must both be resolved before onCreateView,
     * which reads them without null checks on completedOperation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // This cast throws ClassCastException if a target fragment of another type was set; with
        // no target it yields null.
        target = targetFragment as DataDroidFragment?
        backStepCount = if (args != null && args.getBoolean(BACK_STEP_FROM_TARGET)) {
            target?.getBackStepCountAfterConfirm() ?: 0
        } else {
            0
        }

        // A missing arguments bundle is only logged. The placeholder branch below still gives the
        // screen an operation to show.
        if (args == null) {
            FakturaApp.crashlytics.log("args is null")
        }
        // The operation arrives under the "op_inf" key. The same API-level split as in
        // getIconDataFromArgs applies.
        val op: CompletedOperation? = args?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("op_inf", CompletedOperation::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("op_inf") as? CompletedOperation
            }
        }
        if (op != null) {
            completedOperation = op
        }

        // When no operation arrived, this records a non-fatal exception and builds a placeholder
        // from JSON carrying the unsuccess message and the in-processing icon name. The screen
        // then renders as an in-process result instead of crashing.
        if (!this::completedOperation.isInitialized) {
            // Adds the stored "fragment_login" string to the crash log for context, when it is
            // present.
            val fragmentLogin = FakturaApp.getPrefs().getString("fragment_login", null)
            if (fragmentLogin != null) {
                FakturaApp.crashlytics.log(fragmentLogin)
            }
            FakturaApp.crashlytics.recordException(RuntimeException("completedOperation is null"))
            val params = JSONObject()
            try {
                params.put("message",
                    getStringFromRemote(R.string.unsuccess))
                params.put("iconName", ICON_IN_PROCESSING)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            completedOperation = CompletedOperation(
                params,
                false,
                false,
                null,
                null
            )
        }

        // The payment is done: the cards of other banks bound for it are removed, unless saved to a template.
        (target as? PaymentFragment)?.let {
            ViewModelProvider(requireActivity())[CardWebViewModel::class.java]
                .sendDeletingCardRequest(it, completedOperation.isOnlySaveTemplate)
        }
        (target as? TransferInnerFragment)?.let {
            // Logs the message, state name and status icon name of the result, only when the
            // target's partner block is visible.
            if (it.onlineCoursesViaPartnerBlockVisible()) {
                Bundle().apply {
                    putString("message", completedOperation.message)
                    putString("state", completedOperation.state.name)
                    putString("operationStatusIconName", completedOperation.operationStatusIconName)
                    Analytics.logEvent("exchange_online_via_pa_confirm_screen", this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.clickOkButton()
        if (!this::binding.isInitialized) {
            binding = FragmentConfirmedPaymentBinding.inflate(inflater, container, false)
        }
        // Wraps the root view; getViewState returns it from here on.
        viewState = ViewState(binding.root, savedInstanceState, false)
        context?.let {
            // Pads the FPS icon down by the status-bar height because the screen is full-screen.
            // The bottom padding is kept as it was.
            binding.confirmedPaymentFragmentFpsIcon.setPadding(
                0,
                Metrics.getStatusBarHeight(it),
                0,
                binding.confirmedPaymentFragmentFpsIcon.paddingBottom
            )
            // The same four target types count as FPS flows in createPfmImage. Only these show the
            // FPS icon.
            if (target is FpsFragment || target is FpsTransferOrganizationFragment || target is Me2MeRequestMoneyFragment || target is FpsMe2MeFragment) {
                binding.confirmedPaymentFragmentFpsIcon.visibility = View.VISIBLE
            }
        }
        binding.confirmedPaymentFragmentSuccessButton.setOnClickListener(this)
        // The first true flag wins. If isOnlyChangeParam and isOnlySaveTemplate are both set, the
        // change-param text is shown; only when neither is set does the server message appear.
        when {
            completedOperation.isOnlyChangeParam -> {
                binding.confirmedPaymentFragmentCompletedOperationText.setText(R.string.edit_properties_successfully)
            }
            completedOperation.isOnlySaveTemplate -> {
                binding.confirmedPaymentFragmentCompletedOperationText.setText(R.string.template_successfully_saved)
            }
            else -> {
                binding.confirmedPaymentFragmentCompletedOperationText.text =
                    completedOperation.message
            }
        }
        // Counts one rate trigger when the scenario is reported as right, nothing has been counted
        // yet on this screen, and the state is SUCCESSES or PROCESSED. FAILED results never count.
        viewModel.isRightRateScenarioData().observe(viewLifecycleOwner) {
            val isStatusCorrect = completedOperation.state == CompletedOperation.State.SUCCESSES
                    || completedOperation.state == CompletedOperation.State.PROCESSED
            if (it && !alreadyTriggered && isStatusCorrect) {
                increaseTriggerNumber()
            }
        }
        // Shows the term of enrollment from the payment form's bottom info block. This applies
        // only in an isMW session with a PaymentFragment target.
        if (Session.getInstance().isMW && target is PaymentFragment) {
            val version: FormParams? = (target as PaymentFragment).formParams
            binding.period.text = StringUtils.getTermOfEnrollment(version?.infoBlock?.bottomInfoBlock)
        }
        if (target is Me2MeRequestMoneyFragment) {
            val link = completedOperation.link
            // The link button appears only when both the name and the url are non-empty. Any
            // exception on opening it, such as having no app to handle the URI, is logged instead
            // of thrown.
            if (link?.name?.isNotEmpty() == true && link.url?.isNotEmpty() == true) {
                binding.confirmedPaymentFragmentCheckAgreement.run {
                    text = link.name?.uppercase(Locale.getDefault())
                    visibility = View.VISIBLE
                    setOnClickListener {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                        } catch (e: Exception) {
                            FakturaApp.crashlytics.log("link.getUrl() = ${link.url}")
                            FakturaApp.crashlytics.recordException(e)
                        }
                    }
                }
            }
        }

        // Each builder reads completedOperation and target. sendPaidEvent only logs analytics, so
        // its place in this order affects nothing on screen.
        createPfmImage()
        createStatusIcon()
        createCompletedOperationBlock()
        createActionButtons()
        createCrossServiceList()
        sendPaidEvent()

        completedOperation.subState?.let {
            binding.subscriptionStatus.text = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtils.hideKeyboard(activity)
        // Runs checkBg 5 ms later on the main looper instead of inside onViewCreated, so the
        // toolbar padding check is deferred past the current main-thread work.
        Handler(Looper.getMainLooper()).postDelayed({ checkBg(view) }, 5)
    }

    private fun createPfmImage() {
        // For payday-loan payments the icon comes from the arguments, not from the operation. It
        // is drawn only when both the color and the url are non-empty.
        if (target is MoneyForPaydayPaymentFragment) {
            getIconDataFromArgs()?.run {
                if (!backgroundColor.isNullOrEmpty() && !url.isNullOrEmpty()) {
                    // The color is parsed without its '#'; if it cannot be read,
                    // TEMPLATE_OTHERS_COLOR is used.
                    binding.confirmedPaymentFragmentPfmImage.updateBg(
                        PfmIcon(
                            "",
                            UiUtils.getColor(
                                backgroundColor.replace("#", ""),
                                UiUtils.TEMPLATE_OTHERS_COLOR
                            ),
                            UiUtils.TRANSPARENT
                        )
                    )
                    // The icon name is the last path segment of the url with ".png" removed. For
                    // example, ".../icons/loan.png" becomes "loan".
                    ImageWorker.loadPfmIcon(
                        null,
                        url.substring(url.lastIndexOf("/") + 1).replace(".png", ""),
                        binding.confirmedPaymentFragmentPfmImage
                    )
                }
            }
        } else {
            // With no PFM icon, the FPS targets get the FPS stub and every other target gets the
            // inner-transfer stub. Targets that are neither FPS nor inner transfer also log
            // "use_stub".
            if (completedOperation.pfmIconObject == null) {
                val isFps = target is FpsFragment || target is FpsTransferOrganizationFragment || target is Me2MeRequestMoneyFragment || target is FpsMe2MeFragment
                val isInnerTransfer = target is TransferInnerFragment
                Analytics.logEvent("co_pfm_icon_is_null")
                when {
                    isFps -> binding.confirmedPaymentFragmentPfmImage.setImageResource(R.drawable.ic_fps_stub)
                    isInnerTransfer -> binding.confirmedPaymentFragmentPfmImage.setImageResource(R.drawable.ic_inner_transfer_stub)
                    else -> {
                        Analytics.logEvent("use_stub")
                        binding.confirmedPaymentFragmentPfmImage.setImageResource(R.drawable.ic_inner_transfer_stub)
                    }
                }
            } else {
                binding.confirmedPaymentFragmentPfmImage.updateBg(completedOperation.pfmIconObject)
                ImageWorker.loadPfmIcon(
                    null,
                    completedOperation.pfmIconObject?.icon,
                    binding.confirmedPaymentFragmentPfmImage
                )
            }
        }
    }

    private fun createStatusIcon() {
        // Three known names map to bundled drawables, and only "success" also counts a rate
        // trigger. Any other name is loaded from "img/resultscreen/" with its background cleared.
        // A null name leaves the icon hidden.
        completedOperation.operationStatusIconName?.let {
            when (it) {
                ICON_SUCCESS -> {
                    binding.confirmedPaymentFragmentStatusIcon.setImageResource(R.drawable.ic_ok_screen_success)
                    increaseTriggerNumber()
                }
                ICON_IN_PROCESSING -> {
                    binding.confirmedPaymentFragmentStatusIcon.setImageResource(R.drawable.ic_ok_screen_in_process)
                }
                ICON_RETURN -> {
                    binding.confirmedPaymentFragmentStatusIcon.setImageResource(R.drawable.ic_ok_screen_return)
                }
                else -> {
                    ImageWorker(
                        "img/resultscreen/",
                        Metrics.PFM_IMG_SIZE,
                        true
                    ).loadImage(
                        completedOperation.operationStatusIconName,
                        binding.confirmedPaymentFragmentStatusIcon
                    )
                    binding.confirmedPaymentFragmentStatusIcon.background = null
                }
            }
            binding.confirmedPaymentFragmentStatusIcon.scaleType = ImageView.ScaleType.FIT_XY
            binding.confirmedPaymentFragmentStatusIcon.visibility = View.VISIBLE
        }
    }

    // Блок суммы операции
    private fun createCompletedOperationBlock() {
        // An empty operation hides the amount, commission and detail. The group block, template
        // name and phone saving are then skipped as well.
        if (completedOperation.isEmpty) {
            binding.confirmedPaymentFragmentCompletedOperationAmount.visibility = View.GONE
            binding.confirmedPaymentFragmentCompletedOperationCommission.visibility = View.GONE
            binding.confirmedPaymentFragmentCompletedOperationDetail.visibility = View.GONE
        } else {
            // Сумма операции
            completedOperation.amount?.let {
                // The absolute value is shown, so a debit of -1500.5 with no currency is formatted
                // with the default 2 decimals as 1500.50.
                val s = NumberUtils.formatAnySum(
                    abs(it),
                    (completedOperation.currency)?.roundDecimals ?: 2
                )

                binding.confirmedPaymentFragmentCompletedOperationAmount.apply {
                    setSmallCurrency(true)
                    setTextWithSum(s, completedOperation.currency)
                }

                // A failed operation grays the amount, shows the cross line over it and turns the
                // message red. This happens only when an amount is present.
                if (completedOperation.state == CompletedOperation.State.FAILED) {
                    binding.confirmedPaymentFragmentCompletedOperationAmount.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.gray_standart)
                    )
                    binding.confirmedPaymentFragmentCrossLine.visibility = View.VISIBLE
                    binding.confirmedPaymentFragmentCompletedOperationText.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.app_red)
                    )
                    binding.confirmedPaymentFragmentCompletedOperationAmount.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.gray_standart)
                    )
                }
            }

            // Комиссия операции
            if (target is FpsFragment && isNullOrZero(completedOperation.commission)) {
                binding.confirmedPaymentFragmentCompletedOperationCommission.setText(R.string.pay_commission_is_not_charged)
            } else {
                if (completedOperation.commission == null) {
                    binding.confirmedPaymentFragmentCompletedOperationCommission.visibility = View.GONE
                    binding.confirmedPaymentFragmentCompletedOperationCommission.text = null
                } else {
                    if (isNullOrZero(completedOperation.commission)) {
                        binding.confirmedPaymentFragmentCompletedOperationCommission.setText(R.string.pay_commission_is_not_charged)
                    } else {
                        val s = getStringFromRemote(
                            R.string.pay_commission,
                            NumberUtils.formatAnySum(
                                completedOperation.commission,
                                (completedOperation.currencyCommission)?.roundDecimals ?: 2
                            )
                        )
                        binding.confirmedPaymentFragmentCompletedOperationCommission.setTextWithSum(
                            s,
                            completedOperation.currencyCommission
                        )
                    }
                }
            }

            // Runs only for non-empty operations, between the commission and the detail line.
            createGroupPaymentBlock()

            // Payday-loan payments show the icon data's name as the detail. All others join the
            // operation type and the abonent.
            if (target is MoneyForPaydayPaymentFragment) {
                getIconDataFromArgs()?.let {
                    binding.confirmedPaymentFragmentCompletedOperationDetail.setText(it.name)
                }
            } else {
                // Куда переводим
                binding.confirmedPaymentFragmentCompletedOperationDetail.text = StringUtils.join(
                    completedOperation.type, completedOperation.abonent
                )
            }

            // The template name appears only for payments made by template, not for operations
            // that merely saved one.
            if (completedOperation.isByTemplate && !completedOperation.isOnlySaveTemplate) {
                binding.confirmedPaymentFragmentTemplateName.text = completedOperation.templateName
            }

            // Перезаписываем актуальный телефон пользователя
            (target as? SaveContact)?.let { fpsTarget ->
                val phoneNumber = fpsTarget.phoneNumber
                val userPhone = User.USER_PHONE
                if (userPhone.isNullOrEmpty()) {
                    viewModel.savePhoneNumber(phoneNumber)
                    viewModel.shouldUpdateRecentContacts()
                } else {
                    if (!userPhone.contains(phoneNumber) && !phoneNumber.contains(userPhone)) {
                        viewModel.savePhoneNumber(phoneNumber)
                        viewModel.shouldUpdateRecentContacts()
                    }
                }
            }
        }
    }

    // Блок сумм и комиссий зачисляемых счетов
    private fun createGroupPaymentBlock() {
        val totalAmounts = completedOperation.totalAmounts
        // Sent every time, even when totalAmounts is null or empty.
        sendGroupConfirmAnalytic(totalAmounts)
        if (totalAmounts?.isNotEmpty() == true) {
            // The group texts are set only for non-empty lists; otherwise the layout's own text
            // stays in place.
            binding.confirmedPaymentFragmentGroupAmount.text =
                geSumTextForGroupConfirmDialog(totalAmounts, false, false)
        }
        val totalCommissions = completedOperation.totalCommissions
        if (totalCommissions?.isNotEmpty() == true) {
            binding.confirmedPaymentFragmentGroupCommission.text =
                geSumTextForGroupConfirmDialog(totalCommissions, true, true)
        }
    }

    // Блок кнопок
    private fun createActionButtons() {
        // The send button shows only when a printed form can be sent. Its listener is attached
        // either way.
        binding.confirmedPaymentFragmentSendButton.visibility =
            if (completedOperation.isCanSendPrintedForm) View.VISIBLE else View.GONE
        binding.confirmedPaymentFragmentSendButton.setOnClickListener(this)

        // The first matching branch wins. isCanSaveTemplate shows the favorite button.
        // isByTemplate only marks alreadyInTemplates. For a PaymentFragment target, the button is
        // hidden when another card was used, and otherwise shown only when there is an order id
        // and the target's template-settings control is visible.
        when {
            completedOperation.isCanSaveTemplate -> {
                binding.confirmedPaymentFragmentFavoriteButton.visibility = View.VISIBLE
                binding.confirmedPaymentFragmentFavoriteButton.setOnClickListener(this)
            }
            completedOperation.isByTemplate -> {
                alreadyInTemplates = true
            }
            target is PaymentFragment -> {
                if (arguments?.getBoolean(USED_OTHER_CARD) == true) {
                    binding.confirmedPaymentFragmentFavoriteButton.visibility = View.GONE
                } else {
                    val templateSettingsControl = (target as PaymentFragment).templateSettingsControl
                    if (completedOperation.orderId != null
                        && templateSettingsControl != null
                        && templateSettingsControl.visibility == View.VISIBLE
                    ) {
                        binding.confirmedPaymentFragmentFavoriteButton.visibility = View.VISIBLE
                        binding.confirmedPaymentFragmentFavoriteButton.setOnClickListener(this)
                    }
                }
            }
        }

        // Make-regular follows isCanChangeSchedule. The clear-rate-flag button shows only in the
        // dev scheme.
        binding.confirmedPaymentFragmentMakeRegularButton.setOnClickListener(this)
        binding.confirmedPaymentFragmentMakeRegularButton.visibility =
            if (completedOperation.isCanChangeSchedule) View.VISIBLE else View.GONE
        binding.confirmedPaymentFragmentClearRateFlagButton.visibility =
            if (FakturaApp.isDevScheme()) View.VISIBLE else View.GONE
        binding.confirmedPaymentFragmentClearRateFlagButton.setOnClickListener(this)
    }

    private fun createCrossServiceList() {
        // Runs only for a non-empty list. It sets up the adapter and a vertical layout manager,
        // then hands over the items.
        if (!completedOperation.crossServiceStates.isNullOrEmpty()) {
            binding.crossServicesList.visibility = View.VISIBLE
            CrossServiceAdapterOnCompletedScreen().apply {
                binding.crossServicesList.adapter = this
            }.run {
                binding.crossServicesList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.items = completedOperation.crossServiceStates as ArrayList<CrossServiceState>
            }
        }
    }

    /**
     * Handles requests sent from this fragment with a progress dialog, such as
     * GetTemplatesRequest.
     */
    override fun getRequestListener(viewState: ProgressDialogViewState): ProgressDialogListener<*> {
        return ConfirmedPaymentRequestListener(this, viewState)
    }

    private fun checkBg(view: View?) {
        if (view != null) {
            UiUtils.checkToolbarPadding(activity as BaseActivity?, this)
        }
    }

    /**
     * The screen has an empty title.
     */
    override fun setTitle() {
        setTitle(R.string.empty)
    }

    /**
     * orderId!! relies on an order id being present for the favorite, make-regular and send
     * buttons. Any view id not listed here, including the success button, leaves the screen
     * through exitFromScreen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmedPaymentFragmentFavoriteButton -> {
                needMakeRegular = false
                showDialog(CreateTemplateNameDialog.newInstance(completedOperation.orderId!!, this))
            }
            // When the operation was made by template, make-regular goes straight to checking
            // templates. Otherwise a template is named first, with needMakeRegular recording the
            // intent.
            R.id.confirmedPaymentFragmentMakeRegularButton -> {
                needMakeRegular = true
                if (alreadyInTemplates) {
                    checkMakeRegular()
                } else {
                    showDialog(CreateTemplateNameDialog.newInstance(completedOperation.orderId!!, this))
                }
            }
            R.id.confirmedPaymentFragmentSendButton -> {
                val fragmentManager = activity?.supportFragmentManager
                fragmentManager?.let {
                    Analytics.logEventWithInfo("pfm_documents_click", javaClass.simpleName)
                    PfmDocumentsBottomSheetDialog
                        .newInstance(
                            completedOperation.orderId!!,
                            completedOperation.printedFormInfo,
                            null
                        )
                        .show(fragmentManager, "up")
                }

            }
            R.id.confirmedPaymentFragmentClearRateFlagButton -> {
                clearRateFlag()
            }
            else -> exitFromScreen()
        }
    }

    /**
     * When the rating screen is due, back is consumed and routed through exitFromScreen. Otherwise
     * the activity's back is replayed backStepCount times, unless isNeedOneMoreBackStack is set,
     * and the method returns false in every such branch.
     */
    override fun customBackBehaviour(): Boolean {
        if (needRateApplication()) {
            exitFromScreen()
            return true
        }

        var ret = false

        val activity = activity

        // The post-decrement leaves backStepCount below zero after the loop, so a later call
        // replays no further steps.
        while (backStepCount-- > 0) {
            if (activity != null && !isNeedOneMoreBackStack) {
                activity.onBackPressed()
                ret = false
            } else {
                ret = false
            }
        }
        return ret
    }


    /**
     * Adds a close button whose selection exits the same way as the success button.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_only_with_close_button, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.close_btn) {
            exitFromScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The listener passes the loaded template list to goToRegularScreen.
     */
    internal fun checkMakeRegular() {
        val request: Request = GetTemplatesRequest()
        request.addListener(GetTemplatesRequestListener(this))
        sendRequest(request)
    }

    /**
     * Picks the operation's own order id when it was made by template, otherwise templateOrderId.
     * Opens RegularPayFragment with autopay switched on only if the matching template allows
     * schedule changes, and shows an error otherwise. A null list does nothing.
     */
    private fun goToRegularScreen(templates: ArrayList<Template>?) {
        templates?.let {
            val orderId = if (completedOperation.isByTemplate) completedOperation.orderId!! else templateOrderId
            val template = templates.findTemplateByOrderId(orderId)

            if (template?.settings?.isCanChangeSchedule == true) {
                val settings = TemplateServiceSettings.fromTemplate(template)
                settings.autoPayActive = true
                val fragment = RegularPayFragment.newInstance(settings)
                fragment.setTargetFragment(this, id)
                innerClick(fragment)
            } else {
                showValidateError(getStringFromRemote(R.string.edit_autopayment_disabled))
            }
        }
    }

    /**
     * Reads the template list under the response key. A missing bundle or list makes no call.
     */
    private class GetTemplatesRequestListener internal constructor(fragment: ConfirmedPaymentFragment) :
        OverContentRequestListener<ConfirmedPaymentFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            val templates = resultData?.getParcelableArrayList<Template>("com.ftc.faktura.extra.TemplateResponse")
            templates?.run { fragment.goToRegularScreen(this) }
        }
    }

    /**
     * Read-modify-write of the shared trigger counter, for example 2 becomes 3.
     * needRateApplication compares this counter against the bank's skip-action number.
     */
    private fun increaseTriggerNumber() {
        FakturaApp.getPrefs().apply {
            val triggerNumber = getInt(TRIGGER_NUMBER_KEY, 0)
            edit().putInt(TRIGGER_NUMBER_KEY, triggerNumber + 1).apply()
        }
        alreadyTriggered = true
    }

    /**
     * Priority order: a redirect url first, then the rating screen, then a plain back.
     */
    private fun exitFromScreen() {
        when {
            haveUrl() -> backWithRedirectUrl()
            // Pops this screen and the one beneath it, plus one more for each back-stack flag set
            // on the target, so with both flags four entries go. The pops run only while the
            // fragment is added, but the rating screen is pushed either way.
            needRateApplication() -> {
                val fragmentManager = parentFragmentManager
                if (isAdded) {
                    fragmentManager.popBackStack()

                    fragmentManager.popBackStack()

                    if (target?.isNeedOneMoreBackStack == true) {
                        fragmentManager.popBackStack()
                    }
                    if (target?.isNeedOneMoreBackStackConfirm == true) {
                        fragmentManager.popBackStack()
                    }
                }
                goToRateApplicationScreen()
            }
            else -> onBackPressed()
        }
    }

    /**
     * Null or empty means no redirect.
     */
    private fun haveUrl(): Boolean {
        return (completedOperation.redirectUrl != null) && completedOperation.redirectUrl.isNotEmpty()
    }

    /**
     * Opens the url in another app, or logs when no app can handle it. Either way this screen is
     * replaced by the main page.
     */
    private fun backWithRedirectUrl() {
        completedOperation.redirectUrl?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(completedOperation.redirectUrl)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Analytics.logEventWithInfo("cant_redirect_after_payment", completedOperation.redirectUrl)
            }
            replaceLastFragmentFade(MainPageFragment(), this)
        }
    }

    /**
     * True only when all of these hold: the bank defines a skip-action number, rating is not
     * blocked for the stored annoyance version, the app was not yet rated, the trigger count has
     * reached the skip number, and more than a week has passed since the last suggestion. For
     * example, a skip number of 3, a count of 3 and a last suggestion 8 days ago give true.
     */
    private fun needRateApplication(): Boolean {
        val privateSettings = FakturaApp.getPrefs()
        val number = privateSettings.getInt(TRIGGER_NUMBER_KEY, 0)
        val skipActionNumber =
            BanksHelper.getSelectedBankSettings()?.getGatherFeedbackSkipActionNumber()
        val wasRatedForVersion = privateSettings.getBoolean(ALREADY_RATED_KEY, false)
        val canNotShowRateScreenForCurrentVersion =
            privateSettings.getBoolean(NO_MORE_SHOW_RATE_SCREEN_FOR_ANNOYANCE_VERSION_KEY, false)
        var dontShowScreenInThisVersionAndAnnoyanceVersionIsCurrentVersion = false
        // The block applies only when the stored annoyance version equals the version string
        // written by saveNumberWhenGoToRateScreen. The default "0" never matches it.
        if ("4.29.0" == privateSettings.getString(ANNOYANCE_VERSION_KEY, "0")) {
            dontShowScreenInThisVersionAndAnnoyanceVersionIsCurrentVersion =
                canNotShowRateScreenForCurrentVersion
        }
        val lastTimeWhenWeSuggestedRateApplication =
            privateSettings.getLong(DATE_WHEN_SUGGEST_RATE_APPLICATION_KEY, 0)
        // With the default stored time of 0, the elapsed time is the whole current epoch time, so
        // the first suggestion always passes the week check.
        val timeAfterSuggestingRateApplication =
            Calendar.getInstance().time.time - lastTimeWhenWeSuggestedRateApplication
        val enoughTimeHasPassed =
            timeAfterSuggestingRateApplication > MILLISECONDS_IN_WEEK
        return skipActionNumber != null
                && !dontShowScreenInThisVersionAndAnnoyanceVersionIsCurrentVersion
                && !wasRatedForVersion
                && number >= skipActionNumber
                && enoughTimeHasPassed
    }

    /**
     * Records the time and the visit count before pushing the screen, so the next
     * needRateApplication call sees the new week window.
     */
    private fun goToRateApplicationScreen() {
        saveTimeWhenGoToRateScreen()
        saveNumberWhenGoToRateScreen()
        addToBackStack(RateApplicationFragment(), null)
    }

    private fun saveTimeWhenGoToRateScreen() {
        val currentTime = Calendar.getInstance().time
        FakturaApp.getPrefs().edit()
            .putLong(DATE_WHEN_SUGGEST_RATE_APPLICATION_KEY, currentTime.time).apply()
    }

    /**
     * Counts visits to the rating screen. From the DEGREE_OF_ANNOYANCE-th visit, which is the
     * second, it sets the no-more-show flag and stores the annoyance version, and
     * needRateApplication then returns false.
     */
    private fun saveNumberWhenGoToRateScreen() {
        FakturaApp.getPrefs().apply {
            val number = getInt(WAS_ON_RATE_SCREEN_NUMBER_KEY, 0)
            edit().putInt(WAS_ON_RATE_SCREEN_NUMBER_KEY, number + 1).apply()
            if (number + 1 >= DEGREE_OF_ANNOYANCE) {
                edit().putBoolean(
                    NO_MORE_SHOW_RATE_SCREEN_FOR_ANNOYANCE_VERSION_KEY,
                    true
                ).apply()
                edit().putString(ANNOYANCE_VERSION_KEY, "4.29.0").apply()
            }
        }
    }

    /**
     * Dev-only reset. The trigger counter becomes 1 rather than 0, and all other rating state
     * returns to its defaults.
     */
    private fun clearRateFlag() {
        FakturaApp.getPrefs().edit()
            .putLong(DATE_WHEN_SUGGEST_RATE_APPLICATION_KEY, 0)
            .putBoolean(ALREADY_RATED_KEY, false)
            .putBoolean(NO_MORE_SHOW_RATE_SCREEN_FOR_ANNOYANCE_VERSION_KEY, false)
            .putInt(TRIGGER_NUMBER_KEY, 1)
            .putInt(WAS_ON_RATE_SCREEN_NUMBER_KEY, 0)
            .putString(ANNOYANCE_VERSION_KEY, "0")
            .apply()
    }

    private fun sendPaidEvent() {
        // Logs only when the target's arguments mark it as coming from payment for services.
        if (target?.arguments?.getBoolean("is_from_payment_for_services", false) == true) {
            Analytics.logEvent("service_paid")
        }
    }

    companion object {
        private const val BACK_STEP_FROM_TARGET = "backstep_from_target"

        private const val USED_OTHER_CARD = "confirmed_payment_fragment_used_other_card"
        private const val TRIGGER_NUMBER_KEY = "confirmed_payment_fragment_trigger_number"

        private const val ANALYTICS_TARGET_FRAGMENT = "analytics_target_fragment"

        private const val ANALYTICS_PAYMENT_FROM_QR = "FromQR"

        private const val ICON_SUCCESS = "success"
        private const val ICON_IN_PROCESSING = "inProcessing"
        private const val ICON_RETURN = "return"

        const val MONEY_ICON_KEY = "money_icon_key"

        const val DIFFERENT_CURRENCY_GROUP_CONFIRMED = "different_currency_group_confirmed"
        const val DIFFERENT_CURRENCY_GROUP_TRY_CONFIRM = "different_currency_group_try_confirm"

        const val ALREADY_RATED_KEY = "confirmed_payment_fragment_already_rated"
        private const val NO_MORE_SHOW_RATE_SCREEN_FOR_ANNOYANCE_VERSION_KEY =
            "confirmed_payment_fragment_no_more_show_screen_for_annoyance_version"
        private const val ANNOYANCE_VERSION_KEY =
            "confirmed_payment_fragment_annoyance_version"
        private const val WAS_ON_RATE_SCREEN_NUMBER_KEY =
            "confirmed_payment_fragment_was_on_rate_screen_number"
        private const val DATE_WHEN_SUGGEST_RATE_APPLICATION_KEY =
            "confirmed_payment_fragment_date_when_suggest_rate_application"
        private const val DEGREE_OF_ANNOYANCE = 2
        /**
         * One week in milliseconds, that is 604800000. The Long suffix keeps the product from
         * overflowing Int.
         */
        private const val MILLISECONDS_IN_WEEK = 7 * 24 * 60 * 60 * 1000L

        /**
         * Copies resultData into a new bundle, so the caller's bundle is not modified, and adds
         * the back-step flag. It also stores an analytics bundle keyed by the target's class name,
         * with the value "FromQR" when the target's form came from a QR code and null otherwise.
         */
        @JvmStatic
        fun newInstance(
            resultData: Bundle?,
            target: DataDroidFragment,
            backStepFromTarget: Boolean
        ): Fragment {
            return ConfirmedPaymentFragment().apply {
                val bundle = Bundle(resultData)
                bundle.putBoolean(BACK_STEP_FROM_TARGET, backStepFromTarget)
                arguments = bundle
                setTargetFragment(target, 42)

                val bundleByTarget = Bundle().apply {
                    val targetArgs = target.arguments
                    val formFrom = targetArgs?.getString("service_payment_fragment_form_from_key")
                    val analyticsInfo = if (formFrom == "FROM_QR") {
                        ANALYTICS_PAYMENT_FROM_QR
                    } else null
                    putString(target.javaClass.simpleName, analyticsInfo)
                }
                bundleInfo.putBundle(ANALYTICS_TARGET_FRAGMENT, bundleByTarget)
            }
        }

        /**
         * Builds through the first overload, then adds the other-card flag and the icon data to
         * the same arguments bundle that onCreate and createActionButtons read.
         */
        @JvmStatic
        fun newInstance(
            resultData: Bundle?,
            target: DataDroidFragment,
            backStepFromTarget: Boolean,
            otherCard: Boolean,
            iconData: MoneyIconData?
        ): Fragment {
            return newInstance(
                resultData,
                target,
                backStepFromTarget
            ).apply {
                FakturaApp.crashlytics.log("ConfirmedPaymentFragment ${arguments != null}")
                arguments?.putBoolean(USED_OTHER_CARD, otherCard)
                arguments?.putParcelable(MONEY_ICON_KEY, iconData)
            }
        }
    }
}
