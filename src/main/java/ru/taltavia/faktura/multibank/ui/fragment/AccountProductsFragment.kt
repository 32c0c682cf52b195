/*
 * Lists the account products the client can open. ProductsToOpenListFragment calls load with its
 * parameters, and a tap on an item opens that product's opening form.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/** The accounts the client can open (json/getAccountProducts); a tap opens the account's form. */
class AccountProductsFragment : ProductsToOpenListFragment() {

    /**
     * The parameters go to json/getAccountProducts unchanged.
     */
    override suspend fun load(api: ApiProductsToOpen, parameters: MutableMap<String, String>): ApiResponse<ProductsToOpen?> =
        api.getAccountProducts(parameters)

    override fun onProductClick(product: ProductToOpenItem) {
        // Only the product's id is passed, with hideProductsPage false.
        innerClick(AccountOpenFormFragment.newInstance(productId = product.id, hideProductsPage = false))
    }

    override fun setTitle() {
        setTitle(R.string.open_account_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_account_products", null)
    }
}
