/*
 * Shows one SBP subscription read from the fragment arguments and lets the user change the paying
 * account, save the change or disable the subscription. initUi fills the views, wires the buttons
 * to the view model and then asks it for finance data. observeContent registers observers on the
 * view model's LiveData and on the account control's product changes, all bound to the view
 * lifecycle, so they are in place before that finance request. A successful save replaces this
 * screen with SubscriptionsOkFragment. setChosenProduct reorders the loaded products so the
 * subscription's current product comes first.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSubscriptionSbpDetailBinding
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

@AndroidEntryPoint
class SbpSubscriptionDetailFragment() : Hilt_SbpSubscriptionDetailFragment() {

    /** The subscription goes into the arguments, which a recreated fragment gets back. */
    constructor(sbpSubscription: SbpSubscription) : this() {
        arguments = Bundle().apply { putParcelable(SUBSCRIPTION, sbpSubscription) }
    }

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments were set,
     * and the !! throws if the parcelable is missing, so a fragment built with the no-argument
     * constructor needs arguments before its view is created.
     */
    private val sbpSubscription: SbpSubscription
        get() = requireArguments().getParcelable(SUBSCRIPTION)!!

        private lateinit var binding: FragmentSubscriptionSbpDetailBinding

    private val viewModel by viewModels<SbpSubscriptionDetailViewModel>()

    private var viewState: ProgressDialogViewState? = null

    override fun getViewState(): ViewStateInterface? {
        return viewState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is reused when the view is recreated
        if (!::binding.isInitialized) {
            binding = FragmentSubscriptionSbpDetailBinding.inflate(inflater, container, false)
        }
        // Runs on every onCreateView, even when the binding is reused, so the observers are
        // registered again against the new viewLifecycleOwner.
        initUi()
        return binding.root
    }

    private fun initUi() {
        with(binding) {
            accountControl.setFragment(this@SbpSubscriptionDetailFragment)
            observeContent()
            setToolbarParam()
            tradeName.text = sbpSubscription.tradeName
            // The service name wins when it is non-null and non-empty; otherwise the purpose is
            // shown. Only one of the two views is visible at a time.
            sbpSubscription.subscriptionServiceName?.takeIf { it.isNotEmpty() }?.let {
                subscriptionServiceName.text = sbpSubscription.subscriptionServiceName
                purpose.visibility = View.GONE
                subscriptionServiceName.visibility = View.VISIBLE
            } ?: run {
                purpose.text = sbpSubscription.purpose
                purpose.visibility = View.VISIBLE
                subscriptionServiceName.visibility = View.GONE
            }
            legalName.text = sbpSubscription.legalName
            accountControl.setName(getString(R.string.account_for_payment))

            saveButton.setOnClickListener {
                // The button is disabled on the click itself, so repeated taps cannot send
                // duplicate save requests.
                it.isEnabled = false
                // The selected product in the account control decides which account the
                // subscription is saved with.
                val chosenProductId: String = accountControl.getPayProduct().getProductId()
                viewModel.saveSubscriptionChanges(sbpSubscription, chosenProductId)
            }
            disableBinding.setOnClickListener {
                it.isEnabled = false
                viewModel.disableSubscription(sbpSubscription.subscriptionId)
            }
            backButton.setOnClickListener { onBackPressed() }
        }
        // Called after observeContent has registered financeObserver, so the result has a listener
        // when it arrives.
        viewModel.getFinance()
    }

    private fun setToolbarParam() {
        val headerTitleText = getStringFromRemote(R.string.subscription)
        if (!TextUtils.isEmpty(headerTitleText)) {
            binding.fpsSettingsSubTitle.text = Html.fromHtml(headerTitleText, Html.FROM_HTML_MODE_COMPACT)
        }
        val listener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val offsetAlpha = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
                binding.fpsSettingsMotionLayout.progress = offsetAlpha
            }
        binding.fpsSettingsAppBar.addOnOffsetChangedListener(listener)
    }

    private fun observeContent() {
        viewLifecycleOwner.lifecycleScope.launch {

            viewModel.saveLiveData.observe(viewLifecycleOwner) { subscriptionInfo ->
                val bundle = Bundle()
                // Only the exact value "QR" marks the result as QR. Any other value, or no "from"
                // argument at all, gives CONTROL.
                val from = arguments?.getString("from")
                if ("QR" == from) {
                    subscriptionInfo.fromWhere = FromWhere.QR
                } else {
                    subscriptionInfo.fromWhere = FromWhere.CONTROL
                }
                bundle.putParcelable("subscription_info", subscriptionInfo)
                replaceLastFragment(SubscriptionsOkFragment.newInstance(bundle))
            }

            viewModel.disableLiveData.observe(viewLifecycleOwner, disableObserver(this@SbpSubscriptionDetailFragment))

            binding.accountControl.changedProductLiveData.observe(
                viewLifecycleOwner,
                changedProductObserver(this@SbpSubscriptionDetailFragment)
            )
            viewModel.financeLiveData.observe(viewLifecycleOwner, financeObserver(this@SbpSubscriptionDetailFragment))
        }
    }

    /**
     * Opens redirectUrl in whatever app handles ACTION_VIEW. If no app can handle it, an analytics
     * event is logged instead. The main page replaces this fragment in both cases.
     */
    fun onThisFragmentBackPressed(redirectUrl: String) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .apply {
                        data = Uri.parse(redirectUrl)
                    }
            )
        } catch (e: ActivityNotFoundException) {
            Analytics.logEventWithInfo("cant_redirect_after_subscription", redirectUrl)
        }
        replaceLastFragment(MainPageFragment())
    }

    /**
     * Moves the product whose ID matches the subscription's product to the front and writes the
     * new list back into productsList. For example, products [A, B, C] with subscription product B
     * become [B, A, C] and the result is true. With no match, the list is left as it is and the
     * result is false.
     */
    internal fun setChosenProduct(productsList: PayProductsList): Pair<PayProductsList, Boolean> {
        var chosenProducts: ArrayList<PayProduct>? = null
        for (product in productsList.products) {
            if (product.productId == sbpSubscription.product) {
                val products = ArrayList(productsList.products)
                products.remove(product)
                chosenProducts = ArrayList()
                chosenProducts.add(product)
                chosenProducts.addAll(products)
            }
        }
        return if(chosenProducts == null){
            productsList to false
        } else {
            productsList.products = chosenProducts
            productsList to true
        }
    }

    companion object {
        /**
         * Argument key for the parcelable subscription, shared by the constructor and the getter.
         */
        private const val SUBSCRIPTION = "sbp_subscription"
    }
}
