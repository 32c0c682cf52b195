/*
 * Shows the SMS-informing rate plans of the one card passed in the arguments. The view model holds
 * this fragment as dataDroidFragment while the view exists. Each adapter tap becomes a disable or
 * change request. A single observer drives the progress bar, the error text and the list from the
 * settings result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSmsInformingBinding
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.rate_plan.RatePlanAdapter
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * The card's SMS-informing plans. Turning a plan on or off goes to the bank through the executor,
 * with a confirmation, and the settings are reloaded after it.
 */
@AndroidEntryPoint
class SmsInformingFragment : Hilt_SmsInformingFragment() {

    val viewModel: SmsInformingFragmentViewModel by viewModels()
    var card: Card? = null
        private set

    override fun getViewState(): ViewStateInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSmsInformingBinding.inflate(inflater, container, false)
        // getParcelable gives null when the bundle has no card under CARD_KEY. In that case no
        // settings are loaded, and requests carry a null product id.
        card = requireArguments().getParcelable(CARD_KEY)
        viewModel.dataDroidFragment = this
        binding.smsInformingBackButton.setOnClickListener { onBackPressed() }
        val adapter = RatePlanAdapter { disable, plan ->
            val phone = viewModel.lastCardSmsSettingsResult?.phoneNumber.orEmpty()
            if (disable) {
                viewModel.sendDisableRatePlanRequest(card?.productId, phone, plan.code.orEmpty())
            } else {
                viewModel.changeSmsRatePlanRequest(card?.productId, phone, plan.code.orEmpty())
            }
        }
        binding.smsInformingList.layoutManager = LinearLayoutManager(context)
        binding.smsInformingList.adapter = adapter
        viewModel.observeLiveData(viewLifecycleOwner) { result ->
            binding.smsInformingProgress.visibility =
                if (result is SmsInformingFragmentViewModel.GetCardSmsSettingsResult.Progress) View.VISIBLE else View.GONE
            binding.smsInformingError.visibility =
                if (result is SmsInformingFragmentViewModel.GetCardSmsSettingsResult.Error) View.VISIBLE else View.GONE
            when (result) {
                is SmsInformingFragmentViewModel.GetCardSmsSettingsResult.Success ->
                    adapter.updateData(result.cardSmsInformingSettings.ratePlans.orEmpty())
                is SmsInformingFragmentViewModel.GetCardSmsSettingsResult.Error ->
                    binding.smsInformingError.text = getStringFromRemote(R.string.network_error)
                else -> Unit
            }
        }
        // Loads only on first creation. After recreation the view model outlives the view, and no
        // new request is made.
        if (savedInstanceState == null) card?.let { viewModel.getCardSmsSettings(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the view goes away, so the view model stops calling into this fragment
        // once its view is destroyed; this pairs with the assignment in onCreateView.
        viewModel.dataDroidFragment = null
        super.onDestroyView()
    }

    companion object {
        private const val CARD_KEY = "sms_informing_card"

        @JvmStatic
        fun newInstance(card: Card) = SmsInformingFragment().apply {
            arguments = Bundle().apply { putParcelable(CARD_KEY, card) }
        }
    }
}
