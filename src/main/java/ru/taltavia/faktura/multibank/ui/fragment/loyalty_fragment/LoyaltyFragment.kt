/*
 * Main loyalty screen of a card: LoyaltyViewModel loads its LoyaltyInfo, and the observer shows
 * the name, the description and, when the info asks for it, the offer. The categories and bonuses
 * buttons open their screens with the same card. Closing the offer goes through dontShowOffer,
 * whose local update reaches the observer and hides the offer. CARD_KEY is the argument key all
 * three loyalty screens share.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentLoyaltyBinding
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/** The card's loyalty programme: its name, the offer, and the ways to its categories and bonuses. */
@AndroidEntryPoint
class LoyaltyFragment : Hilt_LoyaltyFragment() {

    private val viewModel: LoyaltyViewModel by viewModels()
    /**
     * Assigned first thing in onCreateView, before any listener or observer can touch it.
     */
    private lateinit var binding: FragmentLoyaltyBinding

    /**
     * Read from the arguments on each access; throws if newInstance did not put the card there.
     */
    private val card: Card
        get() = requireArguments().getParcelable(CARD_KEY)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoyaltyBinding.inflate(inflater, container, false)
        binding.loyaltyBackButton.setOnClickListener { onBackPressed() }
        binding.loyaltyCategoriesButton.setOnClickListener { innerClick(LoyaltyCategoriesFragment.newInstance(card)) }
        binding.loyaltyBonusesButton.setOnClickListener { innerClick(LoyaltyBonusesFragment.newInstance(card)) }
        binding.loyaltyOfferClose.setOnClickListener { viewModel.dontShowOffer(card.id.toString()) }
        viewModel.info.observe(viewLifecycleOwner) { result ->
            binding.loyaltyProgress.visibility = if (result is LoyaltyViewModel.Result.Progress) View.VISIBLE else View.GONE
            binding.loyaltyError.visibility = if (result is LoyaltyViewModel.Result.Error) View.VISIBLE else View.GONE
            when (result) {
                is LoyaltyViewModel.Result.Error ->
                    binding.loyaltyError.text = result.message ?: getStringFromRemote(R.string.network_error)
                is LoyaltyViewModel.Result.Success -> {
                    binding.loyaltyProgramName.text = result.info.programName
                    binding.loyaltyDescription.text = result.info.description
                    // After dontShowOffer the view model republishes the info with showOffer
                    // false, which lands here and hides the offer.
                    binding.loyaltyOffer.visibility = if (result.info.showOffer) View.VISIBLE else View.GONE
                }
                else -> Unit
            }
        }
        // First creation only; a recreated view gets the retained result replayed.
        if (savedInstanceState == null) viewModel.load(card.id.toString())
        return binding.root
    }

    companion object {
        const val CARD_KEY = "loyalty_card"

        @JvmStatic
        fun newInstance(card: Card) = LoyaltyFragment().apply {
            arguments = Bundle().apply { putParcelable(CARD_KEY, card) }
        }
    }
}
