/*
 * The list is drawn from the products-info stream of IProductInfoInteractor, not from the view
 * model. getFinances only starts a load, and each emission from the stream replaces the accounts,
 * deposits and hidden flag and redraws the whole list. The view model is asked again after the
 * filter is saved and after a product's visibility changes, so both refreshes arrive through the
 * same stream. Subclasses choose visible or hidden products by overriding hiddenMode.
 */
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
import ru.taltavia.faktura.multibank.databinding.FinanceHiddenSectionBinding
import ru.taltavia.faktura.multibank.databinding.FragmentFinancesBinding
import ru.taltavia.faktura.multibank.databinding.ItemAccountAndCardsBinding
import ru.taltavia.faktura.multibank.databinding.ItemFinanceBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.ProductsFilterHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Deposit
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.dialog.ObjectsFilterDialog
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder.AccountAndCardsHolder
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder.HiddenSectionHolder
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.AccountDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.DepositDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductVisibilityDetail
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

/**
 * The user's accounts with their cards, then the deposits. The finances request fills the shared
 * products info; a tap on a card or a deposit opens its screen, and a card screen may ask this one
 * to hide or show a product.
 * The products the client hid are listed apart ([hiddenMode] SHOW_HIDDEN), opened from the hidden
 * section's row below the others; the filter (ObjectsFilterDialog) reloads the list when saved.
 */
@AndroidEntryPoint
abstract class AbstractFinancesFragment : Hilt_AbstractFinancesFragment(), View.OnClickListener {

    private val viewModel: FinancesFragmentViewModel by viewModels()
    private val productInfoInteractor: IProductInfoInteractor = KoinJavaComponent.get(IProductInfoInteractor::class.java)
    /**
     * The accounts, hidden flag and deposits are replaced together on each stream emission, on the
     * main thread, and the adapter reads them directly.
     */
    private var accounts = ArrayList<Account>()
    private var hasHidden = false
    private var deposits = ArrayList<Deposit>()
    private var adapter: AccountsAdapter? = null
    /**
     * Disposed in onDestroyView, so an emission after that point cannot reach a destroyed binding.
     */
    private var subscription: Disposable? = null

    /** Which products this list shows: ProductsFilterHelper.SHOW_VISIBLE or SHOW_HIDDEN. */
    protected open val hiddenMode = ProductsFilterHelper.SHOW_VISIBLE

    override fun getViewState(): ViewStateInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFinancesBinding.inflate(inflater, container, false)
        binding.financesList.layoutManager = LinearLayoutManager(context)
        adapter = AccountsAdapter().also { binding.financesList.adapter = it }
        // The error callback is empty, so a failing stream leaves the list and the progress bar as
        // they are.
        subscription = productInfoInteractor.get()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                binding.financesProgress.visibility = View.GONE
                val all = info.accounts.orEmpty()
                // An account counts as hidden when it, or any card under any of its limits, is
                // hidden. Hidden mode lists those accounts. Visible mode excludes an account only
                // by its own flag, so an account with one hidden card still appears in the main
                // list.
                val isHidden = { account: Account -> account.isHidden || account.limits.any { it.cards.any(Card::isHidden) } }
                accounts = ArrayList(if (hiddenMode == ProductsFilterHelper.SHOW_HIDDEN) all.filter(isHidden) else all.filterNot(Account::isHidden))
                // The hidden-section row exists only in visible mode, and only when something is
                // hidden. Deposits are not listed in hidden mode.
                hasHidden = hiddenMode == ProductsFilterHelper.SHOW_VISIBLE && all.any(isHidden)
                deposits = ArrayList(if (hiddenMode == ProductsFilterHelper.SHOW_HIDDEN) emptyList() else info.deposits)
                // The whole list is redrawn because every list is replaced at once.
                adapter?.notifyDataSetChanged()
            }, {})
        // Passes true on a fresh start and false when restored from saved state. The reloads after
        // the filter or a visibility change pass true.
        viewModel.getFinances(this, savedInstanceState == null)
        // The filter is shown as a child dialog, so its SAVED result reaches the listener
        // registered on childFragmentManager below.
        binding.financesFilter.setOnClickListener { ObjectsFilterDialog().show(childFragmentManager, null) }
        // Registered with this fragment as lifecycle owner, so results are delivered only while
        // the fragment is at least started.
        childFragmentManager.setFragmentResultListener(ObjectsFilterDialog.SAVED, this) { _, _ ->
            viewModel.getFinances(this, true)
        }
        return binding.root
    }

    /**
     * The stream is disposed before the view is torn down.
     */
    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Rows carry their product in this tag. A card or an account opens its screen, the hidden
        // section's mode opens the hidden list, and any other tag is ignored.
        when (val product = view.getTag(R.id.tag_req_key)) {
            is Card -> innerClick(CardDetailFragment.newInstance(product, this))
            is Account -> innerClick(AccountDetailFragment.newInstance(product))
            is ProductsInfo.TypeMode -> innerClick(HiddenFinancesFragment())
        }
    }

    /** Puts the refreshed account in place of the one with the same id. */
    fun updateAccount(account: Account) {
        // An account's index in accounts is also its adapter position, because accounts fill the
        // first rows. An account missing from the list, such as one filtered out in this mode, is
        // ignored.
        val index = accounts.indexOfFirst { it.id == account.id }
        if (index >= 0) {
            accounts[index] = account
            adapter?.notifyItemChanged(index)
        }
    }

    /** Hides the product from the products list, or shows it again, and tells [detail] how it went. */
    fun changeProductVisibility(product: Product, detail: ProductVisibilityDetail) {
        // The product's screen keeps the state it set last; the product it holds is not reloaded.
        val productScreen = detail as? ProductDetailFragment
        // The current hidden state comes from the product screen when detail is one, otherwise
        // from the product, and hide is its opposite. With no product screen and a visible
        // product, isHidden false gives hide true.
        val hide = !(productScreen?.getProductHiddenState(product.isHidden, true) ?: product.isHidden)
        val parameters = ApiProvider.generateCommonInfo().apply {
            put("productId", product.productId)
            // The server receives the flag as the text "true" or "false".
            put("hidden", hide.toString())
        }
        lifecycleScope.launch {
            // Any exception, or an ApiResponse.Error, counts as a failure.
            val success = try {
                ApiProvider.get(parameters).setProductVisibility(parameters) !is ApiResponse.Error
            } catch (e: Exception) {
                false
            }
            if (success) {
                // On success the product screen records the new state and the list reloads. On
                // failure neither happens, but detail is told the outcome either way.
                productScreen?.changedHiddenState = hide
                viewModel.getFinances(this@AbstractFinancesFragment, true)
            }
            detail.productVisibilityChanged(success)
        }
    }

    /** The accounts with their cards, the deposits, then (when the client hid any product) the hidden section's row. */
    private inner class AccountsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * For example, 3 accounts, 2 deposits and something hidden give 6 rows.
         */
        override fun getItemCount() = accounts.size + deposits.size + if (hasHidden) 1 else 0

        /**
         * View types: 0 for accounts, 2 for deposits and 1 for the hidden-section row, which is
         * always last. With 3 accounts and 2 deposits, positions 0–2 are accounts, 3–4 are
         * deposits and 5 is the hidden row.
         */
        override fun getItemViewType(position: Int) = when {
            position < accounts.size -> 0
            position < accounts.size + deposits.size -> 2
            else -> 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                1 -> HiddenSectionHolder(FinanceHiddenSectionBinding.inflate(inflater, parent, false), this@AbstractFinancesFragment)
                // Any other type, including 0, gets the account holder.
                2 -> DepositHolder(ItemFinanceBinding.inflate(inflater, parent, false))
                else -> AccountAndCardsHolder(ItemAccountAndCardsBinding.inflate(inflater, parent, false),
                    this@AbstractFinancesFragment, hiddenMode, false)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Deposits are indexed after the accounts: with 3 accounts, position 4 is deposit 1.
            when (holder) {
                is AccountAndCardsHolder -> holder.bind(accounts[position], null, false, BanksHelper.getSelectedBankId())
                is DepositHolder -> holder.bind(deposits[position - accounts.size])
                is HiddenSectionHolder -> holder.setMode(ProductsInfo.TypeMode.ACCOUNTS)
            }
        }
    }

    /** A deposit's row: its name and balance; a tap opens the deposit's screen. */
    private inner class DepositHolder(val binding: ItemFinanceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(deposit: Deposit) {
            // The shimmer placeholder is hidden because the row is bound to real data.
            binding.shimmerFinance.visibility = View.GONE
            binding.financeProductName.text = deposit.name
            binding.financeProductSum.setSum(deposit.balance, deposit.currency)
            binding.root.setOnClickListener { innerClick(DepositDetailFragment.newInstance(deposit)) }
        }
    }
}
