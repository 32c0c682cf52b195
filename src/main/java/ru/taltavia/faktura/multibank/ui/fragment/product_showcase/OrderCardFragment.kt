/*
 * Shows orderable card products and, when the selected bank enables it, an add-card entry. The
 * product list comes from the activity-scoped ProductShowcaseViewModel; if that gives null,
 * GetCardIssueProductsRequest is sent, and its listener writes the parsed list onto this fragment
 * and builds the adapter. Tapping a product stores it as the chosen card and opens
 * CardIssueProductsFragment, while add-card opens CardWebViewFragment with the bank's
 * getMpiSettings() result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCardIssueProductsRequest
import ru.taltavia.faktura.multibank.databinding.FragmentOrderCardBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

class OrderCardFragment : DataDroidFragment() {

    private lateinit var binding: FragmentOrderCardBinding
    private lateinit var viewModel: ProductShowcaseViewModel
    private var listProduct: ArrayList<CardProduct>? = null
    /**
     * Read once when the fragment instance is constructed, so a bank selected later is not seen by
     * this instance. When it is null, the add-card views keep their layout visibility and get no
     * click listeners.
     */
    private val bankSettings = BanksHelper.getSelectedBankSettings()

    override fun getViewState(): ViewStateInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only once per fragment instance, so a recreated view returns the same root with
        // its existing adapter.
        if (!::binding.isInitialized) {
            binding = FragmentOrderCardBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Scoped to the activity, so other fragments of the same activity get the same
            // instance.
            viewModel =
                ViewModelProvider(it).get(ProductShowcaseViewModel::class.java)
        }
        binding.recyclerOrderCard.layoutManager = LinearLayoutManager(context)
        listProduct = viewModel.getCardsProductList()
        // Null means no list is available yet. The request listener fills listProduct and calls
        // initAdapter when the response arrives.
        if (listProduct == null) {
            sendRequest(
                GetCardIssueProductsRequest()
                    .addListener(ProductsRequestListener(this))
            )
        } else {
            initAdapter()
        }
        bankSettings?.let {
            binding.imageAddCard.setVisibility(it.isEnableMpiSettings)
            binding.textAddCard.setVisibility(it.isEnableMpiSettings)
            binding.imageAddCard.setOnClickListener { _ ->
                addCardClick()
            }
            binding.textAddCard.setOnClickListener { _ ->
                addCardClick()
            }
        }

        binding.orderCardBackButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initAdapter() {
        listProduct?.let { listProduct ->
            binding.recyclerOrderCard.adapter =
                OrderCardAdapter(listProduct) { clickCard(it) }
        }
    }

    /**
     * Stores the card through the view model in the singleton ShowcaseChosenCardInteractor, then
     * navigates.
     */
    private fun clickCard(cardProduct: CardProduct) {
        viewModel.setChosenCard(cardProduct)
        innerClick(CardIssueProductsFragment.newInstance())
    }

    private fun addCardClick() {
        bankSettings?.let {
            // getMpiSettings() must return a CardWebViewFragment.AddCardImpl, otherwise this cast
            // throws ClassCastException.
            innerClick(CardWebViewFragment.newInstance(it.getMpiSettings() as CardWebViewFragment.AddCardImpl))
        }
    }

    private class ProductsRequestListener(orderCardFragment: OrderCardFragment) :
        OverContentRequestListener<OrderCardFragment>(orderCardFragment) {
        override fun setBundle(resultData: Bundle) {
            // API 33 and above use the typed getParcelableArrayList overload, and older versions
            // fall back to the untyped one. A missing key yields null, so the list stays unset and
            // no adapter is built.
            val products: ArrayList<CardProduct>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                resultData.getParcelableArrayList(
                    "json/getCardIssueProducts",
                    CardProduct::class.java
                )
            else resultData.getParcelableArrayList("json/getCardIssueProducts")
            products?.let {
                val fragment = fragment as OrderCardFragment
                fragment.listProduct = it
                fragment.initAdapter()
            }
        }
    }
}
