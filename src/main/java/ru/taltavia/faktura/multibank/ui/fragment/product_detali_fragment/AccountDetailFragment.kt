package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.databinding.FragmentDetailTopBinding
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.PayProduct

/**
 * Account screen: the account of the arguments ("product_info_key") with its name, number and the
 * cards issued to it; a tap on a card opens the card screen.
 */
class AccountDetailFragment : ProductDetailFragment() {

    private lateinit var binding: FragmentDetailTopBinding
    private var account: Account? = null

    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDetailTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPayProduct(): PayProduct? = account

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        account = arguments?.let { getAccount(it) }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        title.text = account?.name
        binding.productDetailOwner.text = account?.number
        binding.productDetailBackButton.setOnClickListener { onBackPressed() }
        showAnotherCardInAccount(view, account, null)
        return view
    }

    companion object {
        /** The account a product screen's arguments carry. */
        @JvmStatic
        fun getAccount(args: Bundle): Account? = args.getParcelable("product_info_key")

        @JvmStatic
        fun newInstance(account: Account) = AccountDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("product_info_key", account) }
        }
    }
}
