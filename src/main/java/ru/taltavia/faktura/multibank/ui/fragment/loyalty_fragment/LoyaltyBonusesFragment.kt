/*
 * Shows the programme name and bonus balance of one card, reusing the main loyalty layout with its
 * categories button, bonuses button and offer hidden. The card comes from the arguments that
 * newInstance stores under LoyaltyFragment.CARD_KEY. Its id is loaded through LoyaltyViewModel,
 * whose info results switch the progress, error and content views.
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

/** The card's bonus balance in its loyalty programme. */
@AndroidEntryPoint
class LoyaltyBonusesFragment : Hilt_LoyaltyBonusesFragment() {

    private val viewModel: LoyaltyViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoyaltyBinding.inflate(inflater, container, false)
        // Throws if the arguments lack the card, so the fragment must be created through
        // newInstance.
        val card: Card = requireArguments().getParcelable(LoyaltyFragment.CARD_KEY)!!
        binding.loyaltyBackButton.setOnClickListener { onBackPressed() }
        binding.loyaltyCategoriesButton.visibility = View.GONE
        binding.loyaltyBonusesButton.visibility = View.GONE
        binding.loyaltyOffer.visibility = View.GONE
        viewModel.info.observe(viewLifecycleOwner) { result ->
            binding.loyaltyProgress.visibility = if (result is LoyaltyViewModel.Result.Progress) View.VISIBLE else View.GONE
            binding.loyaltyError.visibility = if (result is LoyaltyViewModel.Result.Error) View.VISIBLE else View.GONE
            when (result) {
                is LoyaltyViewModel.Result.Error ->
                    binding.loyaltyError.text = result.message ?: getStringFromRemote(R.string.network_error)
                is LoyaltyViewModel.Result.Success -> {
                    binding.loyaltyProgramName.text = result.info.programName
                    // A null balance is formatted as 0.0 rather than left blank.
                    binding.loyaltyBonusBalance.text = getStringFromRemote(R.string.loyalty_bonus_balance, result.info.bonusBalance ?: 0.0)
                }
                else -> Unit
            }
        }
        // Loads only on first creation; after recreation the fragment-scoped view model keeps its
        // last result and the LiveData replays it to the new observer.
        if (savedInstanceState == null) viewModel.load(card.id.toString())
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(card: Card) = LoyaltyBonusesFragment().apply {
            arguments = Bundle().apply { putParcelable(LoyaltyFragment.CARD_KEY, card) }
        }
    }
}
