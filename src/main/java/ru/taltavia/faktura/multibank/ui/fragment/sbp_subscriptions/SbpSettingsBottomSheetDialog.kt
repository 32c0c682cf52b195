/*
 * Shows a bottom sheet listing the FPS settings sections that the selected bank allows; tapping a
 * row opens that section's screen through the host activity and closes the sheet. Loading runs in
 * a chain: onCreateView asks the local view model for finances, and each finances result sends the
 * accounts to the shared Koin view model and then requests the settings form. Each settings form
 * result sends the account list, the default account, the form itself and memberId to that shared
 * view model, then rebuilds the rows. Each row's tag is its remote title string, which is how
 * onClick tells the rows apart.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemSbpSettingsBottomSheetBinding
import ru.taltavia.faktura.multibank.databinding.SbpSettingsBottomSheetBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.IFpsSettingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment.Me2MeSetDefAccountFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.FpsSbpayAccountManagementFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

@AndroidEntryPoint
class SbpSettingsBottomSheetDialog : Hilt_SbpSettingsBottomSheetDialog(), View.OnClickListener {

    private val viewModel: SbpSettingsViewModel by viewModels()
    private lateinit var dialog: BottomSheetDialog
    private var settings: BankSettings? = null
    private lateinit var binding: SbpSettingsBottomSheetBinding
    private var memberId = ""
    /**
     * Resolved lazily through Koin rather than Hilt; every piece of loaded data this sheet passes
     * on goes here, not to viewModel.
     */
    private val fpsSettingsFragmentViewModel: IFpsSettingsFragmentViewModel by KoinJavaComponent.inject(IFpsSettingsFragmentViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        settings = BanksHelper.getSelectedBankSettings()
        // The binding outlives the view, so a second onCreateView reuses the already inflated
        // layout instead of inflating a new one.
        if (::binding.isInitialized.not()) {
            binding = SbpSettingsBottomSheetBinding.inflate(inflater, container, false)
        }
        // Observers use viewLifecycleOwner before the first request, so results come back only
        // while the sheet's view is alive.
        observe()
        viewModel.getFinances()
        return binding.root
    }

    private fun observe() {
        viewModel.settingsFormLiveData.observe(viewLifecycleOwner) { response ->
            setData(response)
        }

        viewModel.financeLiveData.observe(viewLifecycleOwner) { resultData ->
            setUpdatedAccountsList(resultData)
            // Every finances emission starts another form request, so a repeated finances result
            // rebuilds the rows again.
            viewModel.getSettingsForm()
        }

        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            if (status is SbpSettingsViewModel.LoadState.Progress) {
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
            }
        }
    }

    private fun createItems(
        title: CharSequence,
        accountList: ArrayList<String>?,
        fpsSetDefBankFormResponse: FpsSetDefBankFormResponse?
    ) {
        binding.title.text = title
        // With no selected bank, the title is set but the container is not cleared and no rows are
        // added.
        val selectedBank = BanksHelper.getSelectedBank() ?: return
        // A null context is only logged here; the code below still runs.
        if (context == null) {
            Analytics.logEventWithInfo(
                "unexpected_problem",
                "SbpSettingsBottomSheetDialog: context was null on createViewPager"
            )
        }
        with(binding) {
            // Clearing first keeps a rebuild from duplicating rows when the form is delivered more
            // than once.
            itemsContainer.removeAllViews()
            // For example, if the bank flag is true but the form is null, the bank row is left
            // out.
            val isFpsBankEnabled =
                selectedBank.settings.isFpsSetDefBankEnabled && fpsSetDefBankFormResponse != null
            addItem(isFpsBankEnabled, getStringFromRemote(R.string.fps_bank), itemsContainer)
            // The account row needs at least one account: a form whose listAcc is empty hides it
            // even when the bank flag is on.
            val isFpsAccountEnabled = !accountList.isNullOrEmpty()
                    && selectedBank.settings.isFpsSetDefAccEnabled
            addItem(isFpsAccountEnabled, getStringFromRemote(R.string.fps_account), itemsContainer)

            val isRequestsToPullEnabled = selectedBank.settings.isMe2meSetDefAccEnabled
            addItem(isRequestsToPullEnabled, getStringFromRemote(R.string.requests_to_pull), itemsContainer)

            val isSbpayEnabled = selectedBank.settings.isSbpayRegistrationEnabled
            addItem(isSbpayEnabled, getStringFromRemote(R.string.sbpay), itemsContainer)

            val isAccountsBindingsEnabled = selectedBank.settings.isFpsSubscriptionEnabled
            addItem(isAccountsBindingsEnabled, getStringFromRemote(R.string.account_bindings), itemsContainer)
        }
    }

    private fun setData(fpsSetDefBankFormResponse: FpsSetDefBankFormResponse?) {
        fpsSetDefBankFormResponse?.listAcc?.let {
            fpsSettingsFragmentViewModel.updateFpsAccountList(it)
        }
        fpsSetDefBankFormResponse?.accDefault?.let {
            fpsSettingsFragmentViewModel.updateFpsDefaultAccount(it)
        }
        val title = resources.getString(R.string.fps_menu_title)
        // A null form gives an empty list, so both the bank row and the account row are hidden
        // while the other three depend only on bank flags.
        createItems(title, ArrayList(fpsSetDefBankFormResponse?.listAcc.orEmpty()), fpsSetDefBankFormResponse)
        fpsSetDefBankFormResponse?.let {
            fpsSettingsFragmentViewModel.updateFpsSetDefBankFormResponse(it)
        }
        fpsSettingsFragmentViewModel.updateMemberId(memberId)
    }

    private fun setUpdatedAccountsList(resultData: Bundle?) {
        // Returns null if the bundle lacks this key, and then no accounts are sent.
        val response = resultData?.getParcelable<ProductsInfo>("com.ftc.faktura.extra.productResponse")
        if (response != null) {
            fpsSettingsFragmentViewModel.updateAccountsData(response.accounts as ArrayList<Account>)
        }
    }

    private fun addItem(add: Boolean, name: String, container: LinearLayout) {
        // Disabled sections add nothing, so the row order follows the call order in createItems.
        if (!add) return
        val item = ItemSbpSettingsBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        item.title.text = name
        // The title doubles as the click key; two sections with identical remote strings could not
        // be told apart.
        item.root.tag = name
        item.root.setOnClickListener(this)
        container.addView(item.root)
    }

    override fun onClick(v: View?) {
        // Tags are compared with freshly fetched remote strings, and the first equal branch wins.
        // An unmatched or null tag does nothing and leaves the sheet open.
        when (v?.tag) {
            getStringFromRemote(R.string.fps_bank) -> {
                replaceLastFragment(FpsInstallBankFragment())
                dismiss()
            }
            getStringFromRemote(R.string.fps_account) -> {
                replaceLastFragment(FpsCustomizationFragment())
                dismiss()
            }
            getStringFromRemote(R.string.requests_to_pull) -> {
                replaceLastFragment(Me2MeSetDefAccountFragment())
                dismiss()
            }
            getStringFromRemote(R.string.sbpay) -> {
                replaceLastFragment(FpsSbpayAccountManagementFragment())
                dismiss()
            }
            getStringFromRemote(R.string.account_bindings) -> {
                replaceLastFragment(SubscriptionsListFragment.newInstance())
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(requireContext(), theme)
        // Back presses and outside taps do not close the sheet; in this code it closes only after
        // a row is tapped.
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * If the activity is null, or is not a BaseActivity, nothing happens; otherwise the fragment
     * is passed to innerClick with a null second argument.
     */
    private fun replaceLastFragment(fragment: Fragment) {
        (activity as BaseActivity?)?.innerClick(fragment, null)
    }
}
