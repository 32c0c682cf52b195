/*
 * Base for screens that list products the user can open: a subclass supplies load, which calls the
 * given Retrofit API with the common parameters, and onProductClick. The view is inflated in
 * onCreateView. Loading starts in onViewCreated under the view's lifecycle, with the call off the
 * main thread. The reply picks one of three empty states or fills a two-line list.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

/** A list of the bank's products to open, loaded from the server; a tap goes on with the product. */
abstract class ProductsToOpenListFragment : DataDroidFragment() {

    /**
     * Set in onCreateView and read by getViewState, so reading it before the view exists throws.
     */
    private lateinit var viewState: ViewState
    private lateinit var list: ListView

    protected abstract suspend fun load(api: ApiProductsToOpen, parameters: MutableMap<String, String>): ApiResponse<ProductsToOpen?>

    protected abstract fun onProductClick(product: ProductToOpenItem)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_simple_list, container, false)
        list = root.findViewById(R.id.content)
        viewState = ViewState(root, savedInstanceState, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the coroutine ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewState.setProgressShow()
            // Only the call runs on IO; the branches below run back on the main thread.
            val response = withContext(Dispatchers.IO) {
                try {
                    load(ApiProvider.createRetrofit().create(ApiProductsToOpen::class.java), ApiProvider.generateCommonInfo())
                } catch (e: Exception) {
                    // Any thrown error becomes null, so failures share the network-error branch.
                    null
                }
            }
            when {
                response == null -> viewState.setEmptyShow(R.string.network_error)
                // Checked before the object, so a non-zero code shows the server's message even
                // when products came back.
                response.resultCode != 0 -> viewState.setEmptyShow(response.message)
                // A null object, a null list and an empty list all show no_product, so the !!
                // below is reached only with a non-empty list.
                response.`object`?.products.isNullOrEmpty() -> viewState.setEmptyShow(R.string.no_product)
                else -> show(response.`object`!!.products!!)
            }
        }
    }

    private fun show(products: List<ProductToOpenItem>) {
        viewState.setContentShow()
        // The adapter would put each item's toString into text1, but getView writes both lines
        // itself afterwards.
        list.adapter = object : ArrayAdapter<ProductToOpenItem>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, products) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent)
                row.findViewById<TextView>(android.R.id.text1).text = products[position].name
                row.findViewById<TextView>(android.R.id.text2).text = products[position].description
                return row
            }
        }
        // The position indexes the same list the adapter shows.
        list.setOnItemClickListener { _, _, position, _ -> onProductClick(products[position]) }
    }

    override fun getViewState(): ViewStateInterface = viewState
}
