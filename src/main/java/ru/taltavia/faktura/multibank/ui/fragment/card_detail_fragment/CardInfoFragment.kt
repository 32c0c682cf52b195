/*
 * Builds a list screen with a back button. The title comes from the arguments, and there is one
 * TextView row per card info item taken from ProductDetailViewModel.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.databinding.FragmentCardInfoBinding
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel

/** The card's information rows (name and value) the card screen put into the product view model. */
@AndroidEntryPoint
class CardInfoFragment : Hilt_CardInfoFragment() {

    /**
     * viewModels() scopes the model to this fragment, so the rows come from this fragment's own
     * instance.
     */
    private val viewModel: ProductDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCardInfoBinding.inflate(inflater, container, false)
        binding.cardInfoTitle.text = arguments?.getString(TITLE_KEY)
        binding.cardInfoBackButton.setOnClickListener { onBackPressed() }
        // A null list leaves the list empty; otherwise rows are added in the list's order.
        viewModel.getCardInfoList()?.forEach { info ->
            val row = TextView(requireContext())
            // For example, name Limit with value 5000 gives "Limit: 5000". A null value shows only
            // the name.
            row.text = if (info.value != null) "${info.name}: ${info.value}" else info.name
            binding.cardInfoList.addView(row)
        }
        return binding.root
    }

    companion object {
        private const val TITLE_KEY = "card_info_title"

        @JvmStatic
        fun newInstanceWithTitle(title: String) = CardInfoFragment().apply {
            arguments = Bundle().apply { putString(TITLE_KEY, title) }
        }
    }
}
