package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.DepositContractAccount
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.network.frame_call_point.CallFramePointResult
import ru.taltavia.faktura.multibank.ui.adapter.ActionListener
import ru.taltavia.faktura.multibank.ui.adapter.CurrenciesAdapter
import ru.taltavia.faktura.multibank.ui.adapter.ViewPagerProductDetailAdapter
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.AccountPropsFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardInAccountAdapter
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.view.SumTextView
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * Base of the product screens (card, account, loan): the header with the balance and its hide
 * toggle, the pages of actions / history / settings, the other cards of the account, the
 * currencies of a multi-currency limit and the loan block. The subclass inflates the layout and
 * names the product.
 */
@AndroidEntryPoint
abstract class ProductDetailFragment : Hilt_ProductDetailFragment(), ActionListener,
    CardInAccountAdapter.CardInAccountClickListener {

    protected val productDetailViewModel: ProductDetailViewModel by viewModels()
    protected val productDetailFakeViewModel: ProductDetailFakeViewModel by activityViewModels()

    var loan: Loan? = null
    lateinit var title: TextView
    lateinit var mainSum: SumTextView
    lateinit var signHideText: TextView
    lateinit var imageHideProduct: ImageView
    lateinit var recyclerCurrencies: RecyclerView

    /**
     * The hidden state a successful visibility change has set (here or by the finances list this
     * screen was opened from), until the product is reloaded.
     */
    var changedHiddenState: Boolean? = null

    abstract fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun getPayProduct(): PayProduct?

    /** The product this screen shows; its id keys the balance's hidden state. */
    val product: PayProduct
        get() = requireNotNull(getPayProduct())

    /** Whether the product may be a source or target of the actions on it. */
    open fun canActionWithProduct(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = getViewOrBinding(inflater, container)
        title = view.findViewById(R.id.text_name)
        mainSum = view.findViewById(R.id.main_sum)
        signHideText = view.findViewById(R.id.sign_hide_sum)
        imageHideProduct = view.findViewById(R.id.image_hide_product)
        recyclerCurrencies = view.findViewById(R.id.productDetailRecyclerCurrencies)
        (getPayProduct() as? Product)?.let { productDetailViewModel.selectProduct(it) }
        imageHideProduct.setOnClickListener {
            getPayProduct()?.productId?.let { productId ->
                val prefs = FakturaApp.getPrefs()
                prefs.edit().putBoolean(productId, !prefs.getBoolean(productId, true)).apply()
                showSumVisibility()
            }
        }
        productDetailViewModel.callFrameResultData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is CallFramePointResult.Progress -> getViewState()?.progressShow()
                is CallFramePointResult.Error -> {
                    getViewState()?.progressHide()
                    showCustomErrorDialog(result.exception)
                }
                is CallFramePointResult.Success -> {
                    getViewState()?.progressHide()
                    if (result.openMode == "A") {
                        innerClick(WebViewFragment.newInstance(result.url, R.string.ab_title, false))
                    } else {
                        ActionUtils.actionView(context, result.url)
                    }
                }
            }
        }
        return view
    }

    /** Shows the amount, or the "hidden" sign when the user has hidden this product's balance. */
    fun setMainSum(amount: Double?, currency: Currency?) {
        mainSum.setSum(amount, currency)
        showSumVisibility()
    }

    private fun showSumVisibility() {
        val viewSum = getPayProduct()?.productId?.let { FakturaApp.getPrefs().getBoolean(it, true) } ?: true
        mainSum.visibility = if (viewSum) View.VISIBLE else View.INVISIBLE
        signHideText.visibility = if (viewSum) View.GONE else View.VISIBLE
        imageHideProduct.setImageResource(if (viewSum) R.drawable.ic_closed_new else R.drawable.ic_opened_new)
    }

    fun createViewPager(
        frame: View,
        account: Account?,
        listener: ActionListener,
        titles: Array<String>,
        deposit: DepositContractAccount?,
        card: Card?
    ) {
        val pager = frame.findViewById<ViewPager>(R.id.productDetailViewPager)
        // A screen that keeps its view (CardDetailFragment) keeps its pages: a new adapter would drop
        // the pages the pager's saved state names.
        if (pager.adapter == null) {
            pager.adapter = ViewPagerProductDetailAdapter(titles, childFragmentManager, account, listener, deposit, card)
        }
        frame.findViewById<TabLayout>(R.id.productDetailTabLayout).setupWithViewPager(pager)
    }

    /** Every card of the account but [exceptCard]; empty without an account. */
    fun getAllCardInAccount(account: Account?, exceptCard: Card?): ArrayList<Card> {
        account ?: return ArrayList()
        val cards = ArrayList<Card>()
        account.limits?.forEach { limit -> limit.cards?.filterTo(cards) { it.auxInfoCode != exceptCard?.auxInfoCode } }
        return cards
    }

    /** The account row and the account's other cards, under the header, when there are other cards. */
    fun showAnotherCardInAccount(view: View, account: Account?, card: Card?) {
        val cards = getAllCardInAccount(account, card)
        val show = !cards.isNullOrEmpty()
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_much_card_block)
        recycler.visibility = if (show) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.divider_much_card_block).visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = CardInAccountAdapter(account, cards, this, card)
        }
    }

    fun showMultiCurrencies(view: View, currencies: List<Currency>?, listener: CurrenciesAdapter.ClickListener) {
        if (currencies.isNullOrEmpty()) return
        recyclerCurrencies.visibility = View.VISIBLE
        recyclerCurrencies.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerCurrencies.adapter = CurrenciesAdapter(view.context, currencies, listener)
    }

    /** The loan's debt and next payment, shown only for a product with a loan. */
    fun showLoanBlock(view: View, loan: Loan?) {
        val debt = view.findViewById<View>(R.id.card_outstanding_debt)
        val next = view.findViewById<View>(R.id.card_nextPayment)
        if (loan?.outstandingDebt == null) {
            debt.visibility = View.GONE
        } else {
            debt.visibility = View.VISIBLE
            view.findViewById<SumTextView>(R.id.sum_outstanding_debt).setSum(loan.outstandingDebt, loan.currency)
        }
        val payment = loan?.nextPayment
        if (payment?.amount == null) {
            next.visibility = View.GONE
        } else {
            next.visibility = View.VISIBLE
            view.findViewById<SumTextView>(R.id.sum_nextPayment).setSum(payment.amount, loan.currency)
            view.findViewById<TextView>(R.id.text_nextPayment).text = payment.date
        }
    }

    /** Opens [fragment] for this product: it gets this screen's product arguments and the loan. */
    fun goToFragment(fragment: Fragment) {
        val args = fragment.arguments ?: Bundle()
        arguments?.let { args.putAll(it) }
        loan?.let { args.putParcelable(LOAN_KEY, it) }
        fragment.arguments = args
        innerClick(fragment, this)
    }

    /** The group title of a new row: only the first row of a group carries it. */
    fun getTitleForActionCard(@StringRes titleId: Int, list: List<SimpleImgAndTextRecourseModel>): Int? =
        if (list.any { it.groupTitleId == titleId }) null else titleId

    fun getProductHiddenState(isHidden: Boolean, isPressChangeVisibility: Boolean): Boolean =
        if (isPressChangeVisibility) changedHiddenState ?: isHidden else isHidden

    /** Hides the product from the products list, or shows it again, and tells [detail] how it went. */
    fun changeProductVisibility(product: Product, detail: ProductVisibilityDetail) {
        val hide = !getProductHiddenState(product.isHidden, changedHiddenState != null)
        val parameters = ApiProvider.generateCommonInfo().apply {
            put("productId", product.productId)
            put("hidden", hide.toString())
        }
        lifecycleScope.launch {
            val success = try {
                ApiProvider.get(parameters).setProductVisibility(parameters) !is ApiResponse.Error
            } catch (e: Exception) {
                false
            }
            if (success) {
                changedHiddenState = hide
                productDetailViewModel.updateFinances()
            }
            detail.productVisibilityChanged(success)
        }
    }

    fun showWarningDialog(@StringRes message: Int) {
        SimpleDialogFragment.createBuilder(this).setMessage(message).show()
    }

    /** Rows that carry a frame call point open the bank's page for it. */
    override fun clickAction(idListener: Int, simpleImgAndTextRecourseModel: SimpleImgAndTextRecourseModel?) {
        simpleImgAndTextRecourseModel?.frameCallPoint?.let { productDetailViewModel.callFrame(it) }
    }

    override fun accountClick(account: Account) {
        goToFragment(AccountPropsFragment())
    }

    override fun cardClick(card: Card, cardLogoSharedViewsParams: ArrayList<Pair<View?, String?>>) {
        innerClick(CardDetailFragment.newInstance(card, targetFragment))
    }

    override fun getTransitionNamePostfix(): String = productDetailFakeViewModel.getTransitionNamePostfix()

    companion object {
        const val LOAN_KEY = "loan_info_key"

        // Ids of the product actions and settings rows (ActionListener.clickAction); the literal
        // ids 7 and 28-36 are used in place by the card screen.
        const val LOCK_CARD = 1
        const val UNLOCK_CARD = 2
        const val REISSUE_ENABLED = 3
        const val CHANGE_PIN = 4
        const val IS_VIRTUAL = 5
        const val IS_PLASTIC = 6
        const val IS_CRD = 8
        const val NEW_LIMIT = 9
        const val BONUS = 10
        const val SWEET_URL = 11
        const val CASH = 12
        const val CARD_ACTIVATE = 13
        const val REPLENISH = 14
        const val PAY_NEW = 15
        const val PERSONAL_LOYALITY = 16
        const val BONUS_PROGRAM = 17
        const val TERMS = 18
        const val SUBMIT_APPLICATION = 19
        const val SCHEDULE = 20
        const val ADD_SBPAY = 21
        const val CARD_FULL_DETAILS = 22
        const val CLOSE = 23
        const val EARLY_REPAYMENT = 24

        /** The loan a product screen handed on, else the loan of the account in the arguments. */
        @JvmStatic
        fun getLoan(args: Bundle?): Loan? =
            args?.getParcelable<Parcelable>(LOAN_KEY) as? Loan
                ?: args?.getParcelable<Account>("product_info_key")?.loan
    }
}
