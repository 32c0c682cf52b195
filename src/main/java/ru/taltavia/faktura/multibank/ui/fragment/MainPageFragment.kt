/*
 * Builds the home screen in onCreateView by wiring each section to its own source. LiveData from
 * MainPageFragmentViewModel fills the stories pager, the application and charge rows and the
 * templates list, while an Rx stream from the product-info interactor fills the FinanceAdapter.
 * The stream's Disposable is kept in a field and disposed in onDestroyView, because it is tied to
 * the view by hand rather than to viewLifecycleOwner. The adapter calls back into selectItem and
 * the click methods, which push detail, finances or showcase screens through innerClick. A
 * needNotifyFinance signal reloads finances and charges together.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentMainPageBinding
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.NewProductPlaceType
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.adapter.ViewPagerStoryAdapter
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.RequestGeoPermissionHelper
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.TemplatesAdapterRecycler
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.finance.FinanceAdapter
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.AccountDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Home screen: the search toolbar, the offers banners, then the user's products (a few, and a way
 * to all of them and to new ones), then the bank's stories (ViewPagerStoryAdapter), the client's
 * applications, the user's templates (a tap opens the template's form) and the charges found by
 * the client's subscriptions. It asks once
 * for the location permission the bank's map uses.
 */
@AndroidEntryPoint
class MainPageFragment : Hilt_MainPageFragment(), FinanceAdapter.Callback {

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and outlive a
     * rebuilt view.
     */
    private val viewModel: MainPageFragmentViewModel by viewModels()
    private val financesViewModel: FinancesFragmentViewModel by viewModels()
    /**
     * Resolved from Koin's global container when the fragment is constructed, outside Hilt
     * injection.
     */
    private val productInfoInteractor: IProductInfoInteractor = KoinJavaComponent.get(IProductInfoInteractor::class.java)
    /**
     * Built together with the fragment; the location request it makes is started only on first
     * creation, in onCreateView.
     */
    private val geoPermissionHelper = RequestGeoPermissionHelper(this)
    /**
     * Reassigned on each onCreateView and disposed in onDestroyView, so one product stream feeds
     * the current view.
     */
    private var subscription: Disposable? = null

    override fun getViewState(): ViewStateInterface? = null

    override fun onScreenView() {
        Analytics.onScreenView("screen_main", null)
    }

    override fun setTitle() = setTitle(R.string.main_page)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainPageBinding.inflate(inflater, container, false)
        createToolbar(binding.root, true)
        // This fragment is the adapter's Callback, so taps on its rows arrive in selectItem,
        // clickMoreProduct, clickNewProduct and clickNewDeposit.
        val adapter = FinanceAdapter(this, true, NewProductPlaceType.DEFAULT, false)
        binding.mainPageFinances.layoutManager = LinearLayoutManager(context)
        binding.mainPageFinances.adapter = adapter
        // After recreation the child fragment manager restores the BannersFragment in this
        // container by itself; adding one unconditionally would stack a second copy.
        if (childFragmentManager.findFragmentById(binding.mainPageBanners.id) == null) {
            childFragmentManager.beginTransaction().add(binding.mainPageBanners.id, BannersFragment()).commit()
        }
        val storiesPager = binding.root.findViewById<ViewPager>(R.id.mainPageStories)
        viewModel.stories().observe(viewLifecycleOwner) { stories ->
            storiesPager.visibility = if (stories.isEmpty()) View.GONE else View.VISIBLE
            // The adapter is created once, from the first non-empty list; later emissions only
            // show or hide the pager and leave its pages as they are.
            if (storiesPager.adapter == null && stories.isNotEmpty()) {
                storiesPager.adapter = ViewPagerStoryAdapter(stories, childFragmentManager)
            }
        }
        val applications = binding.root.findViewById<LinearLayout>(R.id.mainPageApplications)
        // Rows are rebuilt from scratch on every emission; without removeAllViews each update
        // would append duplicates below the old rows.
        viewModel.applications().observe(viewLifecycleOwner) { list ->
            applications.removeAllViews()
            list.forEach { application ->
                val row = inflater.inflate(android.R.layout.simple_list_item_2, applications, false)
                row.findViewById<TextView>(android.R.id.text1).text = application.productName
                // Date and status are joined with a comma and nulls are dropped: date D with
                // status S shows "D, S", a missing status shows just "D", and both missing leave
                // the line empty.
                row.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(application.date, application.status).joinToString(", ")
                applications.addView(row)
            }
        }
        val templates = binding.root.findViewById<RecyclerView>(R.id.mainPageTemplates)
        // A tap pushes the template's own form screen; a template without a formFragment does
        // nothing.
        val templatesAdapter = TemplatesAdapterRecycler(false) { _, template ->
            template.formFragment?.let { addToBackStack(it, this) }
        }
        templates.layoutManager = LinearLayoutManager(context)
        templates.adapter = templatesAdapter
        viewModel.templates().observe(viewLifecycleOwner) { templatesAdapter.setTemplates(it) }
        val charges = binding.root.findViewById<LinearLayout>(R.id.mainPageCharges)
        // Rebuilt the same way as the applications; each row opens the payment screen for that
        // charge's id.
        viewModel.charges().observe(viewLifecycleOwner) { list ->
            charges.removeAllViews()
            list.forEach { charge ->
                val row = inflater.inflate(android.R.layout.simple_list_item_2, charges, false)
                row.findViewById<TextView>(android.R.id.text1).text = charge.name
                // Same joining as above: the bill date and the sum formatted into the ruble
                // string, each dropped when null.
                row.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(charge.billDate,
                    charge.sum?.let { getString(R.string.rub_sum_placeholder, NumberUtils.formatSum(it)) }).joinToString(", ")
                row.setOnClickListener { addToBackStack(ChargePaymentFragment.newInstance(charge.id), this) }
                charges.addView(row)
            }
        }
        // Results are delivered on the main thread so the adapter can be updated directly; errors
        // go to an empty handler and leave the list as it was.
        subscription = productInfoInteractor.get()
            // The logout's emptied holder (no accounts) is no answer: the next user's products are loading.
            .filter { it.accounts != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                val products = ArrayList<Product>()
                // Hidden accounts are dropped with all their cards; each visible account is
                // followed by the visible cards of all its limits. Example: account A with limits
                // L1 (cards c1 hidden, c2) and L2 (card c3) gives [A, c2, c3].
                info.accounts.orEmpty().filterNot { it.isHidden }.forEach { account ->
                    products.add(account)
                    account.limits.orEmpty().forEach { limit -> products.addAll(limit.cards.orEmpty().filterNot { it.isHidden }) }
                }
                adapter.setItems(products)
            }, {})
        // A true signal reloads finances with the flag set to true, reloads the charges, then
        // calls financeNotified; false or null does nothing.
        viewModel.needNotifyFinance().observe(viewLifecycleOwner) { notify ->
            if (notify == true) {
                financesViewModel.getFinances(this, true)
                viewModel.reloadCharges()
                viewModel.financeNotified()
            }
        }
        // The second argument is true only on first creation and false when the view is rebuilt
        // from saved state.
        financesViewModel.getFinances(this, savedInstanceState == null)
        // Asked only on first creation, so a configuration change does not prompt again.
        if (savedInstanceState == null) {
            geoPermissionHelper.requestPermissionLocation()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Disposing here stops product updates from reaching the adapter of a view that is being
        // torn down.
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun selectItem(product: Product?) {
        // Cards open the card detail with this fragment passed along, accounts open the account
        // detail, and any other type or null is ignored.
        when (product) {
            is Card -> innerClick(CardDetailFragment.newInstance(product, this))
            is Account -> innerClick(AccountDetailFragment.newInstance(product))
        }
    }

    override fun clickMoreProduct() {
        innerClick(FinancesFragment())
    }

    /**
     * A new product and a new deposit both lead to the same product showcase.
     */
    override fun clickNewProduct() {
        innerClick(ProductShowcaseFragment.newInstance())
    }

    override fun clickNewDeposit() {
        innerClick(ProductShowcaseFragment.newInstance())
    }
}
