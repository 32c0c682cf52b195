package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The deposits the client can open (json/getDepositProducts), chosen by the filter's values when
 * it was passed; a tap opens the deposit's card with its terms (its page when it has none).
 */
class DepositProductsFragment : ProductsToOpenListFragment() {

    override suspend fun load(api: ApiProductsToOpen, parameters: MutableMap<String, String>): ApiResponse<ProductsToOpen?> {
        requireArguments().getBundle(FILTER)?.let { filter ->
            for (key in filter.keySet()) filter.getString(key)?.let { parameters[key] = it }
        }
        return api.getDepositProducts(parameters)
    }

    override fun onProductClick(product: ProductToOpenItem) {
        if (!product.terms.isNullOrEmpty()) {
            innerClick(DepositProductMultiTerm.newInstance(
                DepositProduct(product.id.toString(), product.name, product.description, null, product.terms)))
            return
        }
        product.url?.let { innerClick(WebViewFragment.newInstance(it, R.string.deposits_title, false)) }
    }

    override fun setTitle() {
        setTitle(R.string.deposits_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_deposit_products", null)
    }

    companion object {
        private const val FILTER = "filter"
        private const val WITHOUT_FILTER = "without_filter"

        /** [filter]: the filter's values (currency, amount, term), null for all deposits; [withoutFilter]: reached past the filter screen. */
        @JvmStatic
        fun newInstance(filter: Bundle?, withoutFilter: Boolean) = DepositProductsFragment().apply {
            arguments = Bundle().apply {
                putBundle(FILTER, filter)
                putBoolean(WITHOUT_FILTER, withoutFilter)
            }
        }
    }
}
