/*
 * Shows a new SBP subscription as read-only fields with an account picker, and confirms it through
 * SbpSubscriptionDetailViewModel instead of a form request. First requestData loads formParams
 * from the arguments, then checkFormParams takes the subscription form from them. Next createForm
 * either builds the fields and observers or, for an EXIST or ERROR status, passes the same params
 * to the error screen. A tap disables the button; a failure posted to disableLiveData enables it
 * again.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.FpsSubscriptionForm
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

/**
 * A new SBP subscription from a merchant's link: who asks, for what, and the account it will be
 * paid from. Confirming binds the subscription to the chosen account. A subscription the server
 * reports as existing or failed opens the error screen instead.
 */
@AndroidEntryPoint
class SbpSubscriptionFragment : Hilt_SbpSubscriptionFragment() {

    private val viewModel: SbpSubscriptionDetailViewModel by viewModels()
    /**
     * Set by checkFormParams; null before that, or when the params hold no subscription form.
     */
    private var subscriptionForm: FpsSubscriptionForm? = null

    override fun getOrderType(): Order.Type? = null

    override fun requestData(savedInstanceState: Bundle?) {
        // Read before the super call, so formParams is already set when super.requestData runs.
        formParams = arguments?.getParcelable(FORM_PARAMS)
        super.requestData(savedInstanceState)
    }

    override fun checkFormParams() {
        super.checkFormParams()
        subscriptionForm = formParams?.fpsSubscriptionForm
    }

    override fun createForm() {
        val form = subscriptionForm ?: throw NoValidFormException(getString(R.string.service_form_not_loaded))
        // EXIST or ERROR skips the whole form, observers included; the error screen gets the same
        // params under FORM_PARAMS.
        if (form.status == Status.EXIST || form.status == Status.ERROR) {
            replaceLastFragment(SubscriptionErrorFragment().apply {
                arguments = Bundle().apply { putParcelable(FORM_PARAMS, formParams) }
            })
            return
        }
        formLayout.addTextbox(Field.newTextbox(null, R.string.sbp_subscription_trade_name, R.string.empty, form.tradeName).setReadOnly(true))
        formLayout.addTextbox(Field.newTextbox(null, R.string.sbp_subscription_legal_name, R.string.empty, form.legalName).setReadOnly(true))
        formLayout.addTextbox(Field.newTextbox(null, R.string.sbp_subscription_purpose, R.string.empty, form.purpose).setReadOnly(true))
        // Kept in fromAccountField so onBtnClick can read the chosen account; prefilled with
        // form.product.
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("product", R.string.write_off_with, AccountComboboxType.FPS, form.product, false), this
        )
        form.termsText?.let { formLayout.addText(it) }
        viewsState.setBtnText(R.string.sbp_subscription_confirm)
        viewModel.saveLiveData.observe(this) { info ->
            replaceLastFragment(
                SubscriptionsOkFragment.newInstance(Bundle().apply { putParcelable("subscription_info", info) })
            )
        }
        // Save failures arrive here, since the view model posts them to disableLiveData. Any
        // result re-enables the button, and an exception that is not a CustomRequestException is
        // shown with code -1.
        viewModel.disableLiveData.observe(this) { result ->
            viewsState.setBtnEnabled()
            if (result is SbpSubscriptionDetailViewModel.DisableResult.Error) {
                showCustomErrorDialog(result.exception as? CustomRequestException ?: CustomRequestException(-1))
            }
        }
    }

    override fun onBtnClick() {
        // Nothing happens without a loaded form or a chosen account that has an id.
        val form = subscriptionForm ?: return
        val productId = fromAccountField?.account?.id?.toString() ?: return
        if (!validate()) return
        viewsState.setBtnDisabled()
        // A subscription id that is missing or not numeric, such as "12a", becomes null and is
        // sent as an empty subscriptionId.
        viewModel.saveSubscriptionChanges(SbpSubscription(subscriptionId = form.subscriptionId?.toLongOrNull()), productId)
    }

    /** Confirmation goes through the view model, not a form request. */
    override fun createRequest(): Request? = null

    override fun getTitleName(): String = getString(R.string.sbp_subscription_title)

    override fun getAnalyticsScreenName(): String = "screen_sbp_subscription"

    companion object {
        /** The form parameters of the subscription, the same key the error screen reads. */
        const val FORM_PARAMS = "fp"
    }
}
