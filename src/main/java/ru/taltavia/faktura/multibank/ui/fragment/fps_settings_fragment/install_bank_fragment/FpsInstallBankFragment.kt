/*
 * A screen that shows which bank is currently the default for the user's phone number and lets the
 * user make this app's bank the default or delete the current default. The view model publishes
 * the form, results and progress as LiveData. observe() sends the form to either setBankFunctional
 * or showErrorState, and sends set and delete results either to a SuccessFragment or to
 * showCustomErrorDialog. An error with code 1 opens a ConfirmDialog. When it is confirmed,
 * onReconfirmClicked repeats the matching call with the entered pin. Returning from the success
 * screen reloads the form.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.databinding.FragmentFpsInstallBankBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.CompletedOperation
import ru.taltavia.faktura.multibank.model.Otp
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.dialog.ConfirmDialog
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.ErrorFragment
import ru.taltavia.faktura.multibank.ui.fragment.SuccessFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel.InstallBankResponse
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

/**
 * Implements both listener interfaces so that the delete bottom sheet and the success screen can
 * call back into this fragment, which sends each callback on to the view model.
 */
@AndroidEntryPoint
class FpsInstallBankFragment : Hilt_FpsInstallBankFragment(),
    DeleteDefBankBottomSheetDialogFragment.DeleteDefBankClickListener,
    SuccessFragment.OkFragmentBackListener {

    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so a later call
     * reuses the same root and views.
     */
    private var binding: FragmentFpsInstallBankBinding? = null
    private var viewState: ViewState? = null
    /**
     * Loads both the current default bank's logo and this app's bank logo.
     */
    var imageWorker: ImageWorker = ImageWorker.getFpsBankLogo()
    private val viewModel: FpsInstallBankFragmentViewModel by viewModels()
    /** The call the one-time code dialog confirms (the view model's answers carry no request). */
    private var codeFor: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated only the first time, so observers and click listeners are attached again to the
        // same views on every onCreateView.
        if (binding == null) {
            binding = FragmentFpsInstallBankBinding.inflate(inflater, container, false)
        }
        // Rebuilt on each onCreateView from the saved state; getViewState hands this instance to
        // the base class.
        viewState = ViewState(binding!!.root, savedInstanceState, true)
        // Observers are registered with viewLifecycleOwner, so they are removed together with the
        // view and re-added on the next creation.
        observe()
        initUi()
        // Content is shown at once; loading is shown through the progress container driven by
        // viewModel.progress.
        viewState?.setContentShow()
        return binding!!.root
    }

    private fun initUi() {
        setToolbarParam()
        binding!!.fpsSettingsBackButton.setOnClickListener { v: View? -> onBackPressed() }

        // The bottom sheet only asks for confirmation; the delete call itself runs in
        // deleteDefBankClick when the sheet calls back.
        binding!!.fpsInstallBankDeleteDefBank.setOnClickListener { v: View? ->
            val fragment =
                DeleteDefBankBottomSheetDialogFragment.newInstance(
                    this)
            fragment.show(childFragmentManager, "up")
        }
        // The first attempt sends no pin; if the server asks for confirmation, error code 1 opens
        // ConfirmDialog and onReconfirmClicked repeats the call with the pin.
        binding!!.fpsInstallBankButton.setOnClickListener { v: View? ->
            viewModel.setDefBank()
        }

        // Without a selected bank this observer is never attached, so the error block is only
        // shown by showErrorState.
        val selectedBank = BanksHelper.getSelectedBank()
        if (selectedBank != null) {
            val settings = selectedBank.settings
            val accountsListEmpty = viewModel.isFpsAccountListEmpty()
            // When true is emitted, the form and install button are hidden and the error block
            // explains what the bank allows, based on its settings.
            accountsListEmpty
                .observe(viewLifecycleOwner) { available: Boolean ->
                if (available) {
                    binding!!.fpsInstallBankErrorBlock.visibility = View.VISIBLE
                    binding!!.fpsInstallBankBlock.visibility = View.GONE
                    binding!!.fpsInstallBankButton.visibility = View.GONE

                    // Example: both flags true gives the combined text. In the else branch at most
                    // one flag is true, so at most one setText runs. If both are false, the check
                    // below sets fps_no_allow_open.
                    if (settings.isOpenAccountEnabled && settings.isCardIssueEnabled) {
                        binding!!.fpsInstallBankErrorDescription.setText(R.string.fps_allow_open_accounts_and_cards)
                    } else {
                        if (settings.isOpenAccountEnabled) {
                            binding!!.fpsInstallBankErrorDescription.setText(R.string.fps_allow_open_accounts)
                        }
                        if (settings.isCardIssueEnabled) {
                            binding!!.fpsInstallBankErrorDescription.setText(R.string.fps_allow_open_cards)
                        }
                    }
                    if (!settings.isOpenAccountEnabled && !settings.isCardIssueEnabled) {
                        binding!!.fpsInstallBankErrorDescription.setText(R.string.fps_no_allow_open)
                    }
                }
            }
        }
    }

    private fun observe() {
        // A non-null completedOperation means the server returned a finished operation, which
        // replaces the form with the error block.
        viewModel.fpsSetDefBankFormResponse.observe(viewLifecycleOwner) { initOperation: FpsSetDefBankFormResponse ->
            if (initOperation.completedOperation != null) {
                showErrorState(initOperation.completedOperation)
            } else {
                setBankFunctional(initOperation)
            }
        }
        // On Success, the SuccessFragment title comes from the result bundle's "title", or an
        // empty string when there is no bundle.
        viewModel.deleteDefBankLiveData.observe(viewLifecycleOwner) { defDefBankResponse: InstallBankResponse? ->
            if (defDefBankResponse is InstallBankResponse.Success) {
                val data = defDefBankResponse.bundle
                val title = if (data != null) data.getString("title", "") else ""
                innerClick(SuccessFragment.newInstance(title, this, true))
            } else if (defDefBankResponse is InstallBankResponse.Error) {
                // Stored before the dialog opens so that onReconfirmClicked can still choose the
                // delete call when the confirmed request carries no url.
                codeFor = "fpsDelDefBank"
                showCustomErrorDialog(defDefBankResponse.error)
            }
        }
        viewModel.setDefBankLiveData.observe(viewLifecycleOwner) { setDefBankResponse: InstallBankResponse? ->
            if (setDefBankResponse is InstallBankResponse.Success) {
                val data = setDefBankResponse.bundle
                val title = if (data != null) data.getString("title", "") else ""
                innerClick(SuccessFragment.newInstance(title, this, true))
            } else if (setDefBankResponse is InstallBankResponse.Error) {
                // Same fallback as for delete, but it marks the set-default call.
                codeFor = "fpsSetDefBank"
                showCustomErrorDialog(setDefBankResponse.error)
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean ->
            if (progress) {
                binding!!.progressContainer.progress.visibility = View.VISIBLE
            } else {
                binding!!.progressContainer.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Expects a non-null operation because of the !! below; observe calls this only after checking
     * completedOperation for null.
     */
    private fun showErrorState(completedOperation: CompletedOperation?) {
        binding!!.fpsInstallBankBlock.visibility = View.GONE
        binding!!.fpsInstallBankErrorBlock.visibility = View.VISIBLE
        binding!!.fpsInstallBankErrorTitle.setText(completedOperation!!.name)
        binding!!.fpsInstallBankErrorDescription.setText(completedOperation.message)
        val opImage = completedOperation.operationStatusIconName

        // The status icon is loaded only when a name is present; otherwise the image keeps
        // whatever the layout shows.
        if (opImage != null && opImage.isNotEmpty()) {
            val picasso = ImageWorker.getResultScreen()
            picasso.loadImage(opImage, binding!!.fpsInstallBankErrorImage)
        }
    }

    /**
     * Fills two independent cards: the top one shows the current default bank when isSetDefBank is
     * true, and the bottom one offers this app's bank unless it is already the default. Nullable
     * flags are compared with true, so null counts as false.
     */
    private fun setBankFunctional(initOperation: FpsSetDefBankFormResponse) {
        if (initOperation.isSetDefBank == true) {
            binding!!.fpsInstallBankDefBankContainer.visibility = View.VISIBLE
            binding!!.attentionView.visibility = View.GONE
            // When this app's bank is already the default, its own logo and name fields describe
            // the default; otherwise the defBank fields do.
            val defaultBankLogoName =
                if (initOperation.isOurBankSetDef == true) {
                    initOperation.ourBankLogoName
                } else {
                    initOperation.defBankLogoName
                }
            imageWorker.loadImage(defaultBankLogoName, binding!!.fpsInstallBankDefBankIcon)
            // A null or empty logo name shows the bundled default_bank_icon instead of loading a
            // remote image.
            if (defaultBankLogoName == null || defaultBankLogoName.isEmpty()) {
                binding!!.fpsInstallBankDefBankIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.default_bank_icon))
            } else {
                imageWorker.loadImage(defaultBankLogoName, binding!!.fpsInstallBankDefBankIcon)
            }
            val defBankName =
                if (initOperation.isOurBankSetDef == true) {
                    initOperation.ourBankName
                } else {
                    initOperation.defBankName
                }
            binding!!.fpsInstallBankDefBankName.setText(defBankName)
            // The info line is filled in only when a name exists; otherwise it keeps its earlier
            // text.
            if (defBankName != null) {
                binding!!.fpsInstallBankDefBankInfo.setText(
                    getStringFromRemote(R.string.fps_settings_default_bank_info, defBankName))
            }
            binding!!.fpsInstallBankPhone.setText(
                StringUtils.formatPhoneNumberWithTwoDash(initOperation.phoneNumber))
            // Delete is offered only when the server sets delDefBankEnabled to true.
            binding!!.fpsInstallBankDeleteDefBank.visibility =
                if (initOperation.delDefBankEnabled == true) View.VISIBLE else View.GONE
        } else {
            binding!!.attentionView.visibility = View.VISIBLE
            binding!!.fpsInstallBankDefBankContainer.visibility = View.GONE
        }
        // Example: isOurBankSetDef true leaves nothing to offer, so the new-bank card and the
        // button are hidden. With both flags false, the attention view is shown, the card is
        // titled set_default_bank, the phone is shown there and the button reads
        // fps_button_text_install.
        if (initOperation.isOurBankSetDef == true) {
            binding!!.fpsInstallBankNewBankContainer.visibility = View.GONE
            binding!!.fpsInstallBankButton.visibility = View.GONE
        } else {
            binding!!.fpsInstallBankNewBankContainer.visibility = View.VISIBLE
            binding!!.fpsInstallBankNewBankTitle.setText(
                if (initOperation.isSetDefBank == true) {
                    getStringFromRemote(R.string.change_bank)
                } else {
                    getStringFromRemote(R.string.set_default_bank)
                })
            val newImageName = initOperation.ourBankLogoName
            if (newImageName == null || newImageName.isEmpty()) {
                binding!!.fpsInstallBankNewBankIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.default_bank_icon))
            } else {
                imageWorker.loadImage(newImageName, binding!!.fpsInstallBankNewBankIcon)
            }
            binding!!.fpsInstallBankNewBankName.setText(initOperation.ourBankName)
            // Both texts are formatted with this app's bank name, or an empty string when it is
            // null.
            val resId =
                if (initOperation.isSetDefBank == true) {
                    R.string.you_can_set_the_bank_as_default
                } else {
                    R.string.fps_settings_default_bank_info
                }
            binding!!.fpsInstallBankNewBankInfo.setText(
                getStringFromRemote(resId, initOperation.ourBankName ?: ""))
            // The phone appears in only one card: the top card already shows it when a default
            // bank is set.
            if (initOperation.isSetDefBank == true) {
                binding!!.fpsInstallBankNewPhoneTitle.visibility = View.GONE
                binding!!.fpsInstallBankNewPhone.visibility = View.GONE
            } else {
                binding!!.fpsInstallBankNewPhoneTitle.visibility = View.VISIBLE
                binding!!.fpsInstallBankNewPhone.visibility = View.VISIBLE
                binding!!.fpsInstallBankNewPhone.setText(
                    StringUtils.formatPhoneNumberWithTwoDash(initOperation.phoneNumber))
            }
            binding!!.fpsInstallBankButton.text =
                if (initOperation.isSetDefBank == true) {
                    getStringFromRemote(R.string.change_bank)
                } else {
                    getStringFromRemote(R.string.fps_button_text_install)
                }
            // Made visible here because initUi's error observer and the own-bank-default case hide
            // it.
            binding!!.fpsInstallBankButton.visibility = View.VISIBLE
        }
    }

    private fun setToolbarParam() {
        // The subtitle is parsed as compact HTML, and is left unchanged when the remote string is
        // empty.
        val descriptionText = getStringFromRemote(R.string.fps_bank)
        if (!TextUtils.isEmpty(descriptionText)) {
            binding!!.fpsSettingsSubTitle.text = Html.fromHtml(descriptionText,
                                                               Html.FROM_HTML_MODE_COMPACT)
        }
        // Maps the app bar collapse onto the motion layout. With totalScrollRange 200, an offset
        // of -50 gives progress 0.25; fully collapsed gives 1.
        val listener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                val seekPos = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
                binding!!.fpsSettingsMotionLayout.progress = seekPos
            }
        binding!!.fpsSettingsAppBar.addOnOffsetChangedListener(listener)
    }

    /**
     * Reads an Otp from the exception's details under BUNDLE_DATA, using the typed getParcelable
     * on API 33 and above and a type check below that. It returns true for the codes handled here;
     * any other code is passed to the base class, whose result is returned.
     */
    override fun showCustomErrorDialog(
        ex: CustomRequestException?,
        request: Request?,
        typeListener: Int,
    ): Boolean {
        var goodRequest = true
        val bnd = ex?.details
        var otp: Otp? = null
        if (bnd != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                otp = bnd.getParcelable(BUNDLE_DATA, Otp::class.java)
            } else {
                @Suppress("DEPRECATION") val savedBundle = bnd.getParcelable<Parcelable>(
                    BUNDLE_DATA)
                if (savedBundle is Otp) otp = savedBundle
            }
        }
        val requestBundle = request?.bundle
        when (ex?.errorCode) {
            -109, -101 -> {
                val data = Bundle()
                data.putString("title", ex.message)
                innerClick(
                    ErrorFragment.newInstance(ex.message ?: "", null, true))
            }
            -203 -> {
                val builder = SimpleDialogFragment.createBuilder(this)
                builder.setMessage(ex.message)
                builder.show()
            }
            // Code 1 means the server wants confirmation. The request's own confirm message
            // replaces the default text when it is present, and the exception message becomes the
            // additional text. When request is null, no OtpMessage is read and the dialog carries
            // a null request, so onReconfirmClicked falls back to codeFor.
            1 -> {
                val message = ex.message
                val builder =
                    ConfirmDialog.createBuilder(this)
                        .setOtp(otp)
                        .setTargetFragment((this), 1) as ConfirmDialog.Builder
                if (request?.confirmDialogMessage != null) {
                    builder.setMessage(request.confirmDialogMessage)
                }
                builder.setAdditionalText(message)
                var savedBundle: OtpMessage? = null
                // The OtpMessage is read from the request bundle under "otp_key", by the API-level
                // split used for the Otp above.
                if (requestBundle != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedBundle = requestBundle.getParcelable("otp_key",
                                                                  Parcelable::class.java) as OtpMessage?
                    } else {
                        @Suppress("DEPRECATION") val savedBundleData = requestBundle.getParcelable<Parcelable>(
                            "otp_key")
                        savedBundle = savedBundleData as OtpMessage?
                    }
                }
                builder.setOtpMessage(savedBundle)
                // Attaching the request lets the dialog return it to onReconfirmClicked together
                // with the pin.
                builder.show().setVerifiedRequest(request)
            }
            else -> goodRequest = super.showCustomErrorDialog(ex, request, typeListener)
        }
        return goodRequest
    }

    override fun setTitle() {
        // The toolbar title is the same resource for both the set and delete flows.
        setTitle(R.string.fps_menu_title)
    }

    override fun getViewState(): ViewState? {
        return viewState
    }

    /**
     * Reported under the "screen_subscriptions" name.
     */
    override fun onScreenView() {
        Analytics.onScreenView("screen_subscriptions", null)
    }

    /**
     * Sets the shared ApiProvider.sure flag and reqId before the call is repeated. The call is
     * chosen by a substring match on the request url, or on codeFor when there is no url. For
     * example, a null request with codeFor "fpsDelDefBank" runs deleteDefBank(pin). The two checks
     * are independent.
     */
    override fun onReconfirmClicked(pin: String?, verifiedRequest: Request?) {
        ApiProvider.sure = true
        ApiProvider.reqId = verifiedRequest?.reqId.toString()
        val requestUrl = verifiedRequest?.url ?: codeFor
        if (requestUrl?.contains("fpsSetDefBank") == true) {
            viewModel.setDefBank(pin)
        }
        if (requestUrl?.contains("fpsDelDefBank") == true) {
            viewModel.deleteDefBank(pin)
        }
    }

    /**
     * Called by the bottom sheet after the user confirms; this first attempt sends no pin.
     */
    override fun deleteDefBankClick() {
        viewModel.deleteDefBank()
    }

    /**
     * Reloads the form so that the cards show the new default bank after a set or delete succeeds.
     */
    override fun backFromOkFragment() {
        viewModel.getSettingsForm()
    }

    companion object {
        /**
         * Bundle key under which the exception details carry the Otp that is passed to
         * ConfirmDialog.
         */
        const val BUNDLE_DATA: String = "saved_bundle_data"
    }
}
