package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentDetailTopBinding
import ru.taltavia.faktura.multibank.model.Deposit
import ru.taltavia.faktura.multibank.model.PayProduct

/**
 * Deposit screen: the deposit of the arguments with its name, number and balance, and the pages of
 * actions, history and settings; the history is that of the deposit's contract account, which
 * offers the statement when the deposit allows one.
 */
class DepositDetailFragment : ProductDetailFragment() {

    private lateinit var binding: FragmentDetailTopBinding
    private var deposit: Deposit? = null

    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDetailTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPayProduct(): PayProduct? = deposit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        deposit = arguments?.getParcelable(DEPOSIT_KEY)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        title.text = deposit?.name
        binding.productDetailOwner.text = deposit?.number
        binding.productDetailBackButton.setOnClickListener { onBackPressed() }
        setMainSum(deposit?.balance, deposit?.currency)
        val contract = deposit?.contractAccount
        createViewPager(binding.productDetailFrame, contract?.account, this,
            resources.getStringArray(R.array.card_details), contract, null)
        // no rows of its own: the lists hold the deposit's frame call points alone, not the last product's rows
        productDetailViewModel.setActionsList(ArrayList())
        productDetailViewModel.setSettingsList(ArrayList())
        return view
    }

    companion object {
        private const val DEPOSIT_KEY = "deposit_info_key"

        @JvmStatic
        fun newInstance(deposit: Deposit) = DepositDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(DEPOSIT_KEY, deposit) }
        }
    }
}
