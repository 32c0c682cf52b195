/*
 * Shows the outcome of a subscription request passed in the "fp" argument: merchant names, either
 * the service name or the purpose, a status icon and a message. The OK button and
 * onThisFragmentBackPressed both open the form's redirect URL when there is one, then replace this
 * screen with MainPageFragment. If the form has a subscription id, a change button asks the view
 * model for that subscription; on success the screen is replaced by SbpSubscriptionDetailFragment.
 * A second view-model request loads pay products into a read-only account control with the form's
 * product preselected. The collapsing app bar drives a motion layout's progress.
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSubscriptionErrorBinding
import ru.taltavia.faktura.multibank.model.FormParams
import ru.taltavia.faktura.multibank.model.FpsSubscriptionForm
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel.SubscriptionResult
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

@AndroidEntryPoint
class SubscriptionErrorFragment : Hilt_SubscriptionErrorFragment() {

    /**
     * Supplies subscriptionLiveData and payProducts, which observe() subscribes to after
     * onCreateView has started both requests.
     */
    private val viewModel: SubscriptionErrorViewModel by viewModels()

    companion object {
        // Key under which the redirect URL is stored in the detail fragment's arguments.
        const val REDIRECT_URL = "redirect_url"
    }

    private var binding: FragmentSubscriptionErrorBinding? = null
    private var viewState: ViewState? = null
    /**
     * Filled from the "fp" argument in onCreateView, then read later by the click handlers and
     * observers, so it must be set before they run.
     */
    private var fpsSubscriptionForm: FpsSubscriptionForm? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding that already exists is reused rather than inflated again when the view is
        // recreated.
        if (binding == null) {
            binding = FragmentSubscriptionErrorBinding.inflate(inflater, container, false)
        }

        binding!!.fpsSettingsBackButton.setOnClickListener { onBackPressed() }

        // Null when there are no arguments or no "fp" entry. In that case the whole content block
        // below is skipped, and only ViewState, the observers and the toolbar are set up.
        val params = arguments?.let { args ->
            fpsSubscriptionForm = args.getParcelable<FormParams>("fp")?.fpsSubscriptionForm
            fpsSubscriptionForm
        }
        if (params != null) {
            binding!!.tradeName.text = params.tradeName
            binding!!.legalName.text = params.legalName
            // Service name and purpose are shown as alternatives. A null or empty name such as ""
            // hides the name view and shows the purpose instead.
            if (!params.subscriptionServiceName.isNullOrEmpty()) {
                binding!!.subscriptionServiceName.text = params.subscriptionServiceName
                binding!!.subscriptionServiceName.visibility = View.VISIBLE
                binding!!.purpose.visibility = View.GONE
            } else {
                binding!!.purpose.text = params.purpose
                binding!!.subscriptionServiceName.visibility = View.GONE
                binding!!.purpose.visibility = View.VISIBLE
            }
            with(binding!!.subscriptionErrorAccountControl) {
                setFragment(this@SubscriptionErrorFragment)
            }
            // Status EXIST gets the good icon. Any other status, including null, gets the bad one.
            binding!!.okIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (params.status == Status.EXIST) R.drawable.ic_ok_fragment_good else R.drawable.ic_ok_fragment_bad,
                    null
                )
            )
            binding!!.message.text = params.message
            binding!!.okButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // With no redirect URL nothing is opened. If no app handles the URL, the
                    // failure is logged. In every case the screen then goes to the main page.
                    fpsSubscriptionForm?.redirectUrl?.let {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Analytics.logEventWithInfo(
                                "cant_redirect_after_subscription",
                                fpsSubscriptionForm?.redirectUrl
                            )
                        }
                    }
                    replaceLastFragment(MainPageFragment())
                }
            }
            val subscriptionId = fpsSubscriptionForm?.subscriptionId
            // Blank ids such as "  " count as missing, so the button is not made visible here.
            if (!subscriptionId.isNullOrBlank()) {
                binding!!.changeSubscription.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.getSubscription(subscriptionId)
                        // Disabled until an Error result re-enables it, which keeps a second
                        // request from starting while one is running.
                        binding!!.changeSubscription.isEnabled = false
                    }
                }
            }

            // The result arrives through payProducts in observe().
            viewModel.getPayProduct(params.product)
        }
        // Assigned before observe() so the progress calls in the observers, made through ?., find
        // a ViewState instead of doing nothing.
        viewState = ViewState(binding!!.root, savedInstanceState, false)
        observe()
        setToolbarParam()
        return binding!!.root
    }

    /**
     * Null until onCreateView has run.
     */
    override fun getViewState(): ViewStateInterface? = viewState

    private fun observe() {
        viewModel.subscriptionLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SubscriptionResult.Success -> {
                    viewState?.progressHide()
                    // A Success with a null subscription only hides progress and stays on this
                    // screen.
                    result.sbpSubscription?.let {
                        replaceLastFragment(
                            SbpSubscriptionDetailFragment(it).apply {
                                // The detail screen's bundle gets the redirect URL, which may
                                // be null, so it can redirect in turn.
                                requireArguments().apply {
                                    putString(REDIRECT_URL, fpsSubscriptionForm?.redirectUrl)
                                }
                                // Inside this apply, the bare arguments refers to the detail
                                // fragment's bundle. The qualified call reads this fragment's
                                // own arguments, so "from" is copied across only when it is
                                // present and non-empty.
                                this@SubscriptionErrorFragment.arguments?.getString("from")?.let { from ->
                                    if (from.isNotEmpty()) {
                                        arguments?.putString("from", from)
                                    }
                                }
                            }
                        )
                    }
                }
                is SubscriptionResult.Progress -> {
                    viewState?.progressShow()
                }
                is SubscriptionResult.Error -> {
                    viewState?.progressHide()
                    showCustomErrorDialog(result.exception)
                    // Lets the user retry after the error dialog.
                    binding!!.changeSubscription.isEnabled = true
                }
            }
        }

        viewModel.payProducts.observe(viewLifecycleOwner) { payProductsList ->
            if (payProductsList != null) {
                with(binding!!.subscriptionErrorAccountControl) {
                    setPayProducts(payProductsList.products)
                    fpsSubscriptionForm?.let {
                        setDefValue(it.product)
                        visibility = View.VISIBLE
                        setReadOnly(true)
                    }
                }
            }
        }
    }

    /**
     * Repeats the OK button's steps: open the redirect URL if there is one, log if no app can
     * handle it, then go to the main page.
     */
    fun onThisFragmentBackPressed() {
        try {
            fpsSubscriptionForm?.redirectUrl?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it)
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Analytics.logEventWithInfo(
                "cant_redirect_after_subscription",
                fpsSubscriptionForm?.redirectUrl
            )
        }
        replaceLastFragment(MainPageFragment())
    }

    private fun setToolbarParam() {
        // The remote subtitle is applied, as compact HTML, only when it is non-null and non-empty;
        // otherwise the layout's text stays.
        getStringFromRemote(R.string.linking_an_account_for_payment)?.let {
            if (!TextUtils.isEmpty(it)) {
                binding!!.fpsSettingsSubTitle.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            }
        }
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed, so the
        // factor runs from 0 to 1. For example, a range of 300 and an offset of -150 give 0.5.
        binding!!.fpsSettingsAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val factor: Float =
                (-i.toFloat() / appBarLayout.totalScrollRange)
            binding!!.fpsSettingsMotionLayout.progress = factor
        })
    }
}
