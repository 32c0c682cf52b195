package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentFinancesBinding
import ru.taltavia.faktura.multibank.databinding.ItemAccountAndCardsBinding
import ru.taltavia.faktura.multibank.databinding.ItemFinanceBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Deposit
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder.AccountAndCardsHolder
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.AccountDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.DepositDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductVisibilityDetail
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

/**
 * The user's accounts with their cards, then the deposits. The finances request fills the shared
 * products info; a tap on a card or a deposit opens its screen, and a card screen may ask this one
 * to hide or show a product.
 */
@AndroidEntryPoint
abstract class AbstractFinancesFragment : Hilt_AbstractFinancesFragment(), View.OnClickListener {

    private val viewModel: FinancesFragmentViewModel by viewModels()
    private val productInfoInteractor: IProductInfoInteractor = KoinJavaComponent.get(IProductInfoInteractor::class.java)
    private var accounts = ArrayList<Account>()
    private var deposits = ArrayList<Deposit>()
    private var adapter: AccountsAdapter? = null
    private var subscription: Disposable? = null

    override fun getViewState(): ViewStateInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFinancesBinding.inflate(inflater, container, false)
        binding.financesList.layoutManager = LinearLayoutManager(context)
        adapter = AccountsAdapter().also { binding.financesList.adapter = it }
        subscription = productInfoInteractor.get()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                binding.financesProgress.visibility = View.GONE
                accounts = ArrayList(info.accounts.orEmpty())
                deposits = ArrayList(info.deposits)
                adapter?.notifyDataSetChanged()
            }, {})
        viewModel.getFinances(this, savedInstanceState == null)
        return binding.root
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        when (val product = view.getTag(R.id.tag_req_key)) {
            is Card -> innerClick(CardDetailFragment.newInstance(product, this))
            is Account -> innerClick(AccountDetailFragment.newInstance(product))
        }
    }

    /** Puts the refreshed account in place of the one with the same id. */
    fun updateAccount(account: Account) {
        val index = accounts.indexOfFirst { it.id == account.id }
        if (index >= 0) {
            accounts[index] = account
            adapter?.notifyItemChanged(index)
        }
    }

    /** Hides the product from the products list, or shows it again, and tells [detail] how it went. */
    fun changeProductVisibility(product: Product, detail: ProductVisibilityDetail) {
        val parameters = ApiProvider.generateCommonInfo().apply {
            put("productId", product.productId)
            put("hidden", (!product.isHidden).toString())
        }
        lifecycleScope.launch {
            val success = try {
                ApiProvider.get(parameters).setProductVisibility(parameters) !is ApiResponse.Error
            } catch (e: Exception) {
                false
            }
            if (success) viewModel.getFinances(this@AbstractFinancesFragment, true)
            detail.productVisibilityChanged(success)
        }
    }

    private inner class AccountsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = accounts.size + deposits.size

        override fun getItemViewType(position: Int) = if (position < accounts.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 0) {
            AccountAndCardsHolder(
                ItemAccountAndCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                this@AbstractFinancesFragment, 0, true
            )
        } else {
            DepositHolder(ItemFinanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AccountAndCardsHolder) holder.bind(accounts[position], null, false, BanksHelper.getSelectedBankId())
            else (holder as DepositHolder).bind(deposits[position - accounts.size])
        }
    }

    /** A deposit's row: its name and balance; a tap opens the deposit's screen. */
    private inner class DepositHolder(val binding: ItemFinanceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(deposit: Deposit) {
            binding.shimmerFinance.visibility = View.GONE
            binding.financeProductName.text = deposit.name
            binding.financeProductSum.setSum(deposit.balance, deposit.currency)
            binding.root.setOnClickListener { innerClick(DepositDetailFragment.newInstance(deposit)) }
        }
    }
}
