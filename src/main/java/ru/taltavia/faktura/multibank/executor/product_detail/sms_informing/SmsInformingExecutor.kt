/*
 * Starts a server request that switches the SMS-informing rate plan for a product and, when it
 * completes, shows a success screen on the attached fragment. A caller must set dataDroidFragment
 * to an SmsInformingFragment before calling either send method. Each method builds a
 * ChangeSmsRatePlanRequest, attaches a private listener bound to that fragment and sends the
 * request through the fragment. The two methods differ only in the flag passed to the listener,
 * which picks the enabled or disabled message.
 */
package ru.taltavia.faktura.multibank.executor.product_detail.sms_informing

import android.os.Bundle

import javax.inject.Inject
import javax.inject.Singleton

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.ChangeSmsRatePlanRequest
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.SuccessFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote

@Singleton
class SmsInformingExecutor @Inject constructor() {
    /**
     * Shared, mutable target for both send methods; the unsafe cast below throws if this is null
     * or not an SmsInformingFragment.
     */
    var dataDroidFragment: DataDroidFragment? = null

    fun sendDisableRatePlanRequest(productId: String?, phoneNumber: String, code: String) {
        val request = ChangeSmsRatePlanRequest(productId, phoneNumber, code)
        (dataDroidFragment as SmsInformingFragment).apply {
            // False selects the disabled message in the success screen.
            request.addListener(ChangeSmsRatePlanRequestListener(this, false))
        }
        dataDroidFragment?.sendRequest(request, true)

    }

    fun changeSmsRatePlanRequest(productId: String?, phoneNumber: String, code: String) {
        val request = ChangeSmsRatePlanRequest(productId, phoneNumber, code)
        (dataDroidFragment as SmsInformingFragment).apply {
            // True selects the enabled message in the success screen.
            request.addListener(ChangeSmsRatePlanRequestListener(this, true))
        }
        dataDroidFragment?.sendRequest(request, true)

    }

    private class ChangeSmsRatePlanRequestListener(
        fragment: SmsInformingFragment,
        private val enablePlane: Boolean
    ) : ConfirmationRequestListener(fragment) {
        /**
         * Runs after the request's result arrives: hides the keyboard, reloads the SMS settings
         * for the selected card when one is set, then navigates to the success screen.
         */
        override fun setBundle(resultData: Bundle?) {
            fragment.activity?.also { activity ->
                UiUtils.hideKeyboard(activity)
            }
            (fragment as SmsInformingFragment).card?.let { selectedCard ->
                (fragment as SmsInformingFragment).viewModel.getCardSmsSettings(selectedCard)
            }
            // The request itself is identical for both flows, so only this flag tells which
            // message to show.
            fragment.innerClick(
                SuccessFragment.newInstance(
                    getStringFromRemote(
                        if (enablePlane)
                            R.string.sms_informing_enabled
                        else R.string.sms_informing_disabled
                    ), "", 2
                )
            )
        }
    }
}
