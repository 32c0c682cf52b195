/*
 * Shows a loan calculator screen built from settings that the view model loads, then sends the
 * chosen loan request and opens a web view once the camera permission is held. onViewCreated
 * starts the settings load, and the single observer on viewModel.result drives the rest: a
 * settings result builds the slider, labels and agreement link, and request results update the
 * progress and error states. The button in initUi either sends the loan data or, after an earlier
 * successful request, goes straight to the permission check. remoteConfigSettings and
 * phoneForStranaExpress are shared state that toStranaExpressWebView reads, so that method relies
 * on both a settings result and a request result having arrived first.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentMoneyForPaydayCalculatorBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankInfo
import ru.taltavia.faktura.multibank.ui.fragment.EntryFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.utils.FakturaLog

/**
 * Hilt injects into this fragment through the generated Hilt_ base class it extends.
 */
@AndroidEntryPoint
class MoneyForPaydayCalculatorFragment : Hilt_MoneyForPaydayCalculatorFragment() {

    private val viewModel: MoneyForPaydayViewModel by viewModels()
    lateinit var binding: FragmentMoneyForPaydayCalculatorBinding
    private lateinit var remoteConfigSettings: StranaExpressSettings
    private var viewState: ViewState? = null
    /**
     * Read once, when the fragment is constructed, so a bank selected later does not change this
     * instance; its name fills the agreement text and its regNumber becomes the partner id.
     */
    private val bank: BankInfo? = BanksHelper.getSelectedBank()

    /**
     * Set after the first successful request so that later button taps skip sending the loan data
     * again.
     */
    private var stranaExpressSuccessRequest = false
    private var phoneForStranaExpress = ""

    override fun getViewState(): ViewState? = viewState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding outlives the view: if the fragment's view is created again, the existing
        // binding and its root are reused instead of inflating a new one.
        if (!::binding.isInitialized) {
            binding = FragmentMoneyForPaydayCalculatorBinding.inflate(inflater, container, false)
        }
        viewState = ViewState(binding.root, savedInstanceState, false)
        // Observing with viewLifecycleOwner ties the subscription to this view, so registering
        // again on each view creation does not stack observers.
        initObservers()
        return binding.root
    }

    private fun initObservers() = viewModel.result.observe(viewLifecycleOwner) { result ->
        when (result) {
            is MoneyForPaydayViewModel.MoneyResult.RemoteSuccess -> {
                remoteConfigSettings = result.settings
                initUi(remoteConfigSettings)
            }

            is MoneyForPaydayViewModel.MoneyResult.RemoteError -> {
                viewState?.setEmptyImage(R.drawable.ic_error)
                viewState?.showError(getString(R.string.strana_express_remote_error), activity, true)
                Analytics.logEvent("money_for_payday_remote_error")
            }

            is MoneyForPaydayViewModel.MoneyResult.RequestSuccess -> {
                viewState?.progressHide()
                viewState?.contentShow()
                stranaExpressSuccessRequest = true
                phoneForStranaExpress = result.phone

                checkCameraPermission()
            }

            is MoneyForPaydayViewModel.MoneyResult.RequestError -> {
                viewState?.progressHide()
                viewState?.setEmptyImage(R.drawable.ic_error)
                // Falls back to the generic remote error text when the exception carries no
                // message or an empty one.
                val message = if (result.exception.message.isNullOrEmpty()) getString(R.string.strana_express_remote_error)
                else result.exception.message
                viewState?.showError(message, activity, true)
            }

            is MoneyForPaydayViewModel.MoneyResult.Progress -> {
                viewState?.contentHide()
                viewState?.progressShow()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.moneyArrowBack.setOnClickListener { onBackPressed() }
        // Starts the settings load; the result comes back through the observer, which calls
        // initUi.
        viewModel.getSettings()
    }

    private fun initUi(settings: StranaExpressSettings) {
        // With a locale whose grouping separator is a comma, 15000 becomes "15,000" and then "15
        // 000" after the replace calls below.
        val moneyFormat = DecimalFormat("#,###")

        val url = FakturaApp.urlPrefixForDownloadStatic +
                FakturaApp.getContext().getString(R.string.mobws_static_ProtocolVersion) +
                settings.iconUrl

        if (!TextUtils.isEmpty(url)) {
            Glide.with(requireContext())
                .load(url)
                .into(binding.moneyCalculatorIcon)
        }

        val backgroundColor = settings.iconBackgroundColor
        if (!TextUtils.isEmpty(backgroundColor)) {
            // SRC_IN keeps the drawable's shape and paints it entirely in the configured color.
            binding.moneyCalculatorIconBackground.setColorFilter(
                Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_IN
            )
        }

        binding.moneySlider.apply {
            // Each missing bound or step falls back to a fixed value: from 1 000, to 20 000, step
            // 1 000.
            valueFrom = settings.amountFrom?.toFloat() ?: 1_000f
            valueTo = settings.amountTo?.toFloat() ?: 20_000f
            stepSize = settings.step?.toFloat() ?: 1_000f

            addOnChangeListener { _, slideValue, _ ->
                val sum = moneyFormat.format(slideValue.toInt()).replace(",", " ")
                binding.moneySum.text = getString(R.string.sum_with_currency, sum)
                binding.moneyReturnSum.text = getString(R.string.sum_with_currency, sum)
            }
        }

        binding.moneySumMin.text =
            getString(
                R.string.sum_with_currency,
                moneyFormat.format(settings.amountFrom).replace(",", " ")
            )
        binding.moneySumMax.text =
            getString(
                R.string.sum_with_currency,
                moneyFormat.format(settings.amountTo).replace(",", " ")
            )
        // The change listener is attached above, before this assignment, so setting the value here
        // is what first fills the sum and return-sum labels.
        binding.moneySlider.value = settings.defaultAmount?.toFloat()?: 0f

        // A missing grace period is shown as 0 days.
        val gracePeriod = StringUtils.formatDaysUp(requireContext(), settings.gracePeriod ?: 0)
        binding.gracePeriod.text = gracePeriod
        binding.moneyReturnTitle.text = getString(R.string.for_pay_after, gracePeriod)

        binding.moneyTerm.text = StringUtils.formatDays(requireContext(), settings.loanTerm ?: 0)

        val fullLinkText = getString(
            R.string.strana_express_agreement_link,
            settings.orgName, bank?.name,
            bank?.name, settings.orgName
        )
        val linkText = getString(R.string.agreement)
        // Finds where the placeholder text sits in the full string; the agreement word replaces it
        // starting at the same index, so the span runs from there for the agreement word's length.
        // For example, a placeholder at index 40 and a 10-character word give a span over 40 to
        // 50.
        val startLinkText = fullLinkText.indexOf(getString(R.string.agreement_link))
        val endLinkText = startLinkText + linkText.length

        val fullLinkTextSpannable = SpannableString(fullLinkText.replace(getString(R.string.agreement_link), linkText))
        fullLinkTextSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Gives the agreement text to the view model before opening the agreement screen.
                viewModel.updateAgreement(settings.agreementText ?: "")
                innerClick(SimpleTextFragment.newInstance(getString(R.string.agreement)))
            }
        }, startLinkText, endLinkText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.moneyAgreementLink.text = fullLinkTextSpannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.moneyAgreementLink.movementMethod = LinkMovementMethod.getInstance()

        binding.goToStranaExpressBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("sum", binding.moneySlider.value.toInt().toString())
            Analytics.logEvent("stranaexp_click_go_to_webview", bundle)
            if (stranaExpressSuccessRequest) {
                checkCameraPermission()
            } else {
                // Missing agreement text or bank regNumber is sent as "-1", together with the
                // current time in milliseconds and the user's phone.
                viewModel.sendStranaExpressLoanData(
                    settings.agreementText ?: "-1", bank?.regNumber ?: "-1",
                    Date().time, EntryFragment.getUserPhone()
                )
            }
        }
    }

    /**
     * Registered in a property initializer, so it happens while the fragment is being constructed,
     * as registerForActivityResult requires. A denial is only logged and the user stays on this
     * screen.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                toStranaExpressWebView()
            } else {
                FakturaLog.i("my_logs", "MoneyForPaydayCalculatorFragment permission dont granted")
            }
        }

    /**
     * Opens the web view at once if the camera permission is already held, otherwise asks for it
     * and lets the launcher callback continue.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                FakturaApp.getAppContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            toStranaExpressWebView()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun toStranaExpressWebView() {
        // LinkedHashMap keeps the parameters in the order they are added below.
        val queryParameters = LinkedHashMap<String, Any?>()
        // remoteConfigSettings is lateinit, so this line throws
        // UninitializedPropertyAccessException if no settings result has arrived yet.
        val url = remoteConfigSettings.url

        queryParameters["back-url"] = StranaExpressWebViewFragment.BACK_URL
        // The phone comes from the last successful request, not from the user profile.
        queryParameters["phone"] = StringUtils.formatStartSevenPhone(phoneForStranaExpress)
        queryParameters["amount"] = binding.moneySlider.value.toInt().toString()
        queryParameters["partner-id"] = bank?.regNumber
        queryParameters["term"] = remoteConfigSettings.loanTerm
        queryParameters["source"] = remoteConfigSettings.source
        queryParameters["theme"] = remoteConfigSettings.theme
        queryParameters["interest-rate"] = remoteConfigSettings.interestRate

        val fragment = StranaExpressWebViewFragment.newInstance(url, queryParameters)
        // Hands the web view fragment to replaceLastFragment with the URL and the ordered query
        // parameters.
        replaceLastFragment(fragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoneyForPaydayCalculatorFragment {
            return MoneyForPaydayCalculatorFragment()
        }
    }
}
