/*
 * Builds a product showcase screen for the selected bank from three parts: a horizontal strip of
 * issuable cards, a vertical list, and an add-card entry. The card strip is filled from a request
 * response. The vertical list joins product application entries, derived from bank settings flags,
 * with frame call points taken from the view model. The view model holds the chosen card, the
 * chosen product, the card product list and the frame call results, and a LiveData observer turns
 * frame call results into progress, an error dialog or navigation. onCreateView must run before
 * onViewCreated, because the binding and viewStateHolder it sets up are used throughout. The
 * request listeners call back into the fragment once responses arrive.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCardIssueProductsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.OpenBrokerageAccountRequest
import ru.taltavia.faktura.multibank.databinding.FragmentProductShowcaseBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.network.frame_call_point.CallFramePointResult
import ru.taltavia.faktura.multibank.ui.fragment.AccountProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.DepositProductsFilterFragment
import ru.taltavia.faktura.multibank.ui.fragment.DepositProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils

@AndroidEntryPoint
class ProductShowcaseFragment : Hilt_ProductShowcaseFragment(), ApplicationListener {
    /**
     * Inflated only while not yet initialized, so the same view hierarchy is reused when the
     * fragment's view is created again.
     */
    private lateinit var binding: FragmentProductShowcaseBinding
    /**
     * Rebuilt on every onCreateView around the retained root and returned by getViewState, which
     * the request listeners use for progress and errors.
     */
    private lateinit var viewStateHolder: ViewState
    /**
     * Read once, when the fragment is constructed, so later reads in this instance see that
     * snapshot; clickItem alone fetches the settings again.
     */
    private val bankSettings = BanksHelper.getSelectedBankSettings()

    private val viewModel: ProductShowcaseViewModel by viewModels()

    /**
     * Created with the fragment, so like the binding it outlives view recreation; its data is set
     * from ProductsRequestListener.
     */
    private val cardAdapter: NewCardAdapter = NewCardAdapter { clickCard(it) }

    override fun getViewState(): ViewStateInterface {
        return viewStateHolder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::binding.isInitialized)
            binding = FragmentProductShowcaseBinding.inflate(inflater, container, false)

        viewStateHolder = ViewState(binding.root, savedInstanceState, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null settings no listeners are attached and the card issue and add-card views keep
        // their layout defaults.
        bankSettings?.let {
            if (it.isCardIssueEnabled) {
                createCardIssueBlock()
            } else {
                setVisibilityCardIssueViews(false)
            }
            // The add-card image and text are shown only when MPI settings are enabled, and only
            // then do they get click listeners.
            binding.imageAddCard.setVisibility(it.isEnableMpiSettings)
            binding.textAddCard.setVisibility(it.isEnableMpiSettings)
            if (it.isEnableMpiSettings) {
                binding.imageAddCard.setOnClickListener { addCardClick() }
                binding.textAddCard.setOnClickListener { addCardClick() }
            }
        }

        binding.applicationList.layoutManager = LinearLayoutManager(activity)

        val frameCallPointAdapter = FrameCallPointAdapterForProductToOpen(object : FrameCallPointAdapterForProductToOpen.Callback {
            override fun selectItem(item: FrameCallPoint) {
                val params = Bundle().apply {
                    putString("callPointName", item.callPointName)
                    putString("id", item.id.toString())
                }
                Analytics.logEvent("fcp_call_point_showcase", params)
                viewModel.callFrame(item)
            }
        })
        // The getter reads the view model's list at this moment, so frame call points are assigned
        // once per view creation.
        frameCallPointAdapter.items = frameCallPoints

        // Application entries come first, then frame call points, in one RecyclerView;
        // applicationList is rebuilt by its getter on each access.
        val adapter = ConcatAdapter(NewApplicationAdapter(applicationList, this), frameCallPointAdapter)
        binding.applicationList.adapter = adapter

        // Bound to viewLifecycleOwner so results stop arriving once the view is destroyed;
        // Progress is emitted while viewModel.callFrame runs.
        viewModel.callFrameResultData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is CallFramePointResult.Error -> {
                    viewStateHolder.progressHide()
                    showCustomErrorDialog(result.exception)
                }
                is CallFramePointResult.Progress -> viewStateHolder.progressShow()
                is CallFramePointResult.Success -> {
                    viewStateHolder.progressHide()
                    // Open mode "A" opens the URL in an in-app WebView with PDF and redirect
                    // handling; any other value passes the URL to ActionUtils.actionView.
                    if (result.openMode == "A") {
                        innerClick(WebViewFragment.newInstance(result.url, R.string.ab_title, false).apply {
                            setClientWithPDFAndRedirect(true)
                        })
                    } else {
                        ActionUtils.actionView(context, result.url)
                    }
                }
            }
        }

        binding.productShowCaseBackButton.setOnClickListener {
            onBackPressed()
        }

        // Leaves the screen with progress hidden once setup ends.
        viewStateHolder.progressHide()
    }

    private fun createCardIssueBlock() {
        binding.recyclerCardIssue.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerCardIssue.adapter = cardAdapter
        binding.productShowcaseAllCards.setOnClickListener { innerClick(OrderCardFragment()) }
        // The response is handled by ProductsRequestListener, which fills cardAdapter and toggles
        // the card issue views.
        sendRequest(GetCardIssueProductsRequest().addListener(ProductsRequestListener(this)))
    }

    private class ProductsRequestListener(fragment: ProductShowcaseFragment) :
        InsteadOfContentRequestListener<ProductShowcaseFragment>(fragment, null) {

        override fun setBundle(resultData: Bundle) {
            // From TIRAMISU on, the typed overload is used; older versions fall back to the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultData.getParcelableArrayList("json/getCardIssueProducts", CardProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                resultData.getParcelableArrayList<CardProduct>("json/getCardIssueProducts")
            }?.let {
                // When the list is absent from the bundle, the view model keeps whatever list it
                // already held.
                fragment.viewModel.setCardProductList(it)

                // The adapter is fed from what the view model stores, not from the parsed list
                // directly.
                fragment.viewModel.getCardsProductList()?.let { productList ->
                    fragment.cardAdapter.data = productList
                }
            }
            // The block is visible only if the stored list is non-null and non-empty; for example,
            // an empty response hides all three views.
            fragment.setVisibilityCardIssueViews(fragment.viewModel.getCardsProductList()?.isNotEmpty() == true)
        }
    }

    /**
     * The choice is stored in the view model before any navigation.
     */
    override fun clickItem(productToOpen: ProductToOpen) {
        viewModel.setOpenProduct(productToOpen)
        val bankSettings = BanksHelper.getSelectedBankSettings()
        // A null result means there is no immediate navigation, as for the broker account, which
        // waits for a response.
        val fragment: Fragment? = when (productToOpen) {
            ProductToOpen.OPEN_IPOTEKA,
            ProductToOpen.OPEN_LOAN,
            ProductToOpen.LOAN_REFINANCE -> {
                // All three credit entries share CreditProductsFragment; the external form mode
                // uses its URL variant.
                if (isExternalCreditFormMode()) {
                    CreditProductsFragment.newInstanceUrl()
                } else {
                    CreditProductsFragment()
                }
            }

            ProductToOpen.OPEN_ACCOUNT -> AccountProductsFragment()
            ProductToOpen.OPEN_DEPOSIT -> {
                // A non-null goToFilter wins over the bank setting. Only when it is null does
                // isDisplayPickerDisable decide: true gives DepositProductsFragment, while false
                // or null settings give the filter screen.
                when {
                    goToFilter == true -> DepositProductsFilterFragment.newInstance(null)
                    goToFilter == false -> DepositProductsFragment.newInstance(null, true)
                    bankSettings?.isDisplayPickerDisable == true -> DepositProductsFragment.newInstance(null, true)
                    else -> DepositProductsFilterFragment.newInstance(null)
                }
            }

            // Navigation is left to BrokersAccountListener once the request answers.
            ProductToOpen.OPEN_BROKER_ACCOUNT -> {
                sendRequest(
                    OpenBrokerageAccountRequest()
                        .addListener(BrokersAccountListener(this))
                )
                null
            }

            ProductToOpen.TAX_DEDUCTION -> {
                Analytics.logEventPushWithParameter(
                    "taxDeduction",
                    "item_id",
                    StringUtils.getEnglishLocaleString(R.string.open_products)
                )
                WebViewFragment.newInstance("https://ndflka.ru/ref/23602", R.string.profile_item_tax_deduction, false)
            }
        }
        fragment?.let {
            innerClick(it)
        }
        // The refinance event is logged after navigation, on top of the shared credit handling.
        if (productToOpen === ProductToOpen.LOAN_REFINANCE) {
            Analytics.logEventPushWithParameter("refinance", "item_id", "click")
        }
    }

    /**
     * CardIssueProductsFragment gets no arguments; the selected card is kept in viewModel.
     */
    private fun clickCard(cardProduct: CardProduct) {
        cardProduct.creditProduct?.let {
            Analytics.logEventWithInfo("choose_card_click", it.name)
        }
        viewModel.setChosenCard(cardProduct)
        innerClick(CardIssueProductsFragment.newInstance())
    }

    /**
     * Typed on DataDroidFragment, it relies only on getViewState, innerClick and the fragment's
     * context and resources.
     */
    class BrokersAccountListener(dataDroidFragment: DataDroidFragment) :
        InsteadOfContentRequestListener<DataDroidFragment>(dataDroidFragment, null) {

        override fun setBundle(resultData: Bundle) {
            // Missing keys become empty strings, so the checks below treat missing and empty the
            // same.
            val brokerUrl = resultData.getString("openBrokerageAccount") ?: ""
            val iisUrl = resultData.getString("openIIS") ?: ""

            // For isNskbl both URLs go to a local page. Otherwise the brokerage link is preferred
            // over the IIS link, each resolved through DeepLinkUtils, and nothing opens when
            // resolution yields null.
            if (FakturaApp.isNskbl()) {
                forNskblBrokersAction(brokerUrl, iisUrl)
            } else {
                if (brokerUrl.isNotEmpty()) {
                    DeepLinkUtils.getFragmentByLink(
                        Uri.parse(brokerUrl),
                        fragment.requireContext()
                    )?.let { fragment.innerClick(it) }
                } else if (iisUrl.isNotEmpty()) {
                    DeepLinkUtils.getFragmentByLink(
                        Uri.parse(iisUrl),
                        fragment.requireContext()
                    )?.let { fragment.innerClick(it) }
                } else {
                    (fragment.getViewState() as? ViewState)?.showError(
                        fragment.resources.getString(R.string.deep_link_error_desc),
                        fragment.requireActivity(),
                        true
                    )
                }
            }
            // Runs after every branch, including the error dialogs.
            fragment.getViewState()?.progressHide()
        }

        private fun forNskblBrokersAction(brokerUrl: String, iisUrl: String) {
            if (brokerUrl.isEmpty() && iisUrl.isEmpty()) {
                (fragment.getViewState() as? ViewState)?.showError(
                    fragment.resources.getString(R.string.deep_link_error_desc),
                    fragment.requireActivity(),
                    true
                )
            } else {
                // Opens the bundled asset page and hands it both URLs, even when one of them is
                // empty.
                fragment.innerClick(WebViewFragment.newInstance(URL, R.string.investment_services_title, false).apply {
                    setNewUrlBroker(brokerUrl)
                    setNewUrlIss(iisUrl)
                })
            }
        }

        companion object {
            private const val URL = "file:///android_asset/broker_account.html"
        }
    }

    /**
     * Returns a new list on each access, and the order of the checks is the display order; with
     * null settings it is empty. For example, isOpenCreditEnabled with isDolinsk true omits
     * OPEN_LOAN.
     */
    private val applicationList: ArrayList<ProductToOpen>
        get() {
            val applicationToOpens: ArrayList<ProductToOpen> = ArrayList()
            bankSettings?.let {
                if (it.isOpenCreditEnabled && !FakturaApp.isDolinsk()) {
                    applicationToOpens.add(ProductToOpen.OPEN_LOAN)
                }
                if (it.isRefinanceEnabled) {
                    applicationToOpens.add(ProductToOpen.LOAN_REFINANCE)
                }
                if (it.isOpenIpotekaEnabled) {
                    applicationToOpens.add(ProductToOpen.OPEN_IPOTEKA)
                }
                if (it.isOpenAccountEnabled) {
                    applicationToOpens.add(ProductToOpen.OPEN_ACCOUNT)
                }
                if (it.isOpenDepositEnabled) {
                    applicationToOpens.add(ProductToOpen.OPEN_DEPOSIT)
                }
                if (it.isOpenBrokerageAccountsEnabled) {
                    applicationToOpens.add(ProductToOpen.OPEN_BROKER_ACCOUNT)
                }
                // TAX_DEDUCTION depends only on isNskbl, not on any settings flag, though it still
                // needs non-null settings.
                if (FakturaApp.isNskbl()) {
                    applicationToOpens.add(ProductToOpen.TAX_DEDUCTION)
                }
            }
            return applicationToOpens
        }

    private val frameCallPoints: ArrayList<FrameCallPoint>
        get() = viewModel.getFrameCallPoints()

    private fun addCardClick() {
        bankSettings?.let {
            // The MPI settings are passed as the CardWebViewFragment add-card configuration.
            innerClick(CardWebViewFragment.newInstance(it.mpiSettings as CardWebViewFragment.AddCardImpl))
        }
    }

    /**
     * Shows or hides the title, the all-cards link and the card strip together.
     */
    private fun setVisibilityCardIssueViews(isVisiblity: Boolean) {
        binding.robotoTextView.setVisibility(isVisiblity)
        binding.productShowcaseAllCards.setVisibility(isVisiblity)
        binding.recyclerCardIssue.setVisibility(isVisiblity)
    }

    private fun isExternalCreditFormMode(): Boolean {
        // Yields false when settings are null, since null never equals EXTERNAL.
        return BankSettings.CreditFormMode.EXTERNAL == bankSettings?.creditFormMode
    }

    companion object {
        const val FIRST_SCREEN_OPEN_DEPOSIT = "first_screen_open_deposit"

        // null means the choice is left to the bank settings
        @JvmStatic
        val goToFilter: Boolean? by lazy {
            // Computed once, on first access, by goToFilterInit, and shared by every instance
            // after that.
            goToFilterInit()
        }

        @JvmStatic
        fun newInstance(): ProductShowcaseFragment {
            return ProductShowcaseFragment()
        }
    }
}
