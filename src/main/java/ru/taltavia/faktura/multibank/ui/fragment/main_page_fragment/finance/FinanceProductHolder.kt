/*
 * Row of the finance list that shows either a product or a shimmering placeholder. Rows are
 * recycled between both states, so bind stops and hides the shimmer, and bindStub clears the text
 * and the click handler that bind set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.finance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemFinanceBinding
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.util.image.ImageWorker

/** A product row of the home screen's finance block; a shimmering stub while products load. */
class FinanceProductHolder(
    private val binding: ItemFinanceBinding,
    private val callback: FinanceAdapter.Callback,
    imageWorker: ImageWorker?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: Product) {
        binding.shimmerFinance.stopShimmerAnimation()
        binding.shimmerFinance.visibility = View.GONE
        binding.financeProductName.text = product.name
        // A Card shows its linked account's balance and an Account shows its own; any other
        // product passes nulls to setSum.
        val account = (product as? Card)?.account ?: product as? Account
        binding.financeProductSum.setSum(account?.balance, account?.currency)
        // The click reports the bound product, not its account.
        binding.root.setOnClickListener { callback.selectItem(product) }
    }

    fun bindStub() {
        binding.shimmerFinance.visibility = View.VISIBLE
        binding.shimmerFinance.startShimmerAnimation()
        binding.financeProductName.text = null
        binding.financeProductSum.text = null
        // A placeholder row takes no clicks.
        binding.root.setOnClickListener(null)
    }
}
