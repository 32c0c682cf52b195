/*
 * Shows a progress view while the view model looks up a card from an account number and a
 * card-number tail passed in the arguments. When a card matches, it opens the card's detail screen
 * in place of this one; when none matches, it goes back. newInstance stores both values in the
 * arguments bundle, and the lazy properties read them back. onCreateView registers the observer
 * before starting the lookup, so the observer receives every result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ru.taltavia.faktura.multibank.databinding.ProgressViewStateBinding
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.util.setVisibility

class CardFromDeepLinkFragment : BaseFragment() {

    companion object {
        private const val ACCOUNT_NUMBER = "account_number"
        private const val PAN_NUMBER = "pan_number"

        fun newInstance(accountNumber: String?, pan: String?): CardFromDeepLinkFragment {
            val fragment = CardFromDeepLinkFragment()
            val args = Bundle()
            args.putString(ACCOUNT_NUMBER, accountNumber)
            args.putString(PAN_NUMBER, pan)
            fragment.arguments = args
            return fragment
        }
    }

    private val accountNumber: String? by lazy {
        arguments?.getString(ACCOUNT_NUMBER)
    }

    private val pan: String? by lazy {
        arguments?.getString(PAN_NUMBER)
    }

    private val viewModel: CardFromDeepLinkFragmentViewModel by viewModels()

    private var binding: ProgressViewStateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding if the view is created again, so the same inflated layout is
        // returned.
        binding = binding ?: ProgressViewStateBinding.inflate(inflater, container, false)
        binding!!.apply {
            setVisibility(progress, true)
        }
        // Tying the observer to the view lifecycle means results are delivered only while this
        // view exists.
        viewModel.observeViewModel(viewLifecycleOwner) { result ->
            when (result) {
                is CardFromDeepLinkFragmentViewModel.Result.CardNotFound -> {
                    onBackPressed()
                }
                is CardFromDeepLinkFragmentViewModel.Result.OnCardFound -> {
                    replaceLastFragment(CardDetailFragment.newInstance(result.card, null))
                }
            }
        }
        // Either value may be null, and the view model reports that case as card not found.
        viewModel.getCardByPanTail(accountNumber, pan)

        return binding!!.root
    }
}
