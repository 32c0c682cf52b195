/*
 * Lists a card's bonus categories and lets a tap activate one. The card id is read once from the
 * arguments that newInstance stores under LoyaltyFragment.CARD_KEY. The adapter's tap callback
 * sends that id with the tapped category code to CategoriesViewModel.activate, and the categories
 * LiveData drives the progress view, the error view and the adapter's contents.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentLoyaltyCategoriesBinding
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/** The card's bonus categories: the active one, and the ones to choose from (a tap activates it). */
@AndroidEntryPoint
class LoyaltyCategoriesFragment : Hilt_LoyaltyCategoriesFragment() {

    private val viewModel: CategoriesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoyaltyCategoriesBinding.inflate(inflater, container, false)
        // Throws if the arguments lack the card; newInstance is the way to build this fragment.
        val cardId = requireArguments().getParcelable<Card>(LoyaltyFragment.CARD_KEY)!!.id.toString()
        val adapter = LoyaltyCategoriesAdapter(requireContext()) { code -> viewModel.activate(cardId, code) }
        binding.loyaltyCategoriesList.layoutManager = LinearLayoutManager(context)
        binding.loyaltyCategoriesList.adapter = adapter
        binding.loyaltyCategoriesBackButton.setOnClickListener { onBackPressed() }
        // Progress and error views are toggled by result type on every update; an Error leaves the
        // adapter holding whatever list it had.
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            binding.loyaltyCategoriesProgress.visibility =
                if (result is CategoriesViewModel.Result.Progress) View.VISIBLE else View.GONE
            binding.loyaltyCategoriesError.visibility =
                if (result is CategoriesViewModel.Result.Error) View.VISIBLE else View.GONE
            when (result) {
                is CategoriesViewModel.Result.Error ->
                    binding.loyaltyCategoriesError.text = result.message ?: getStringFromRemote(R.string.network_error)
                is CategoriesViewModel.Result.Success -> adapter.updateCategories(result.categories)
                else -> Unit
            }
        }
        // Only the first creation loads; a recreated view re-observes the retained view model's
        // last result.
        if (savedInstanceState == null) viewModel.load(cardId)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(card: Card) = LoyaltyCategoriesFragment().apply {
            arguments = Bundle().apply { putParcelable(LoyaltyFragment.CARD_KEY, card) }
        }
    }
}
