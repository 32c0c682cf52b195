/*
 * Displays one deposit product as a ViewPager2 whose pages come from MultiTermAdapter, fed with
 * the product stored in the arguments by newInstance; the title and analytics screen name are
 * fixed.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.ui.adapter.MultiTermAdapter
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/** A deposit product's card, one page per term ([MultiTermAdapter]); the page shown is the term chosen. */
class DepositProductMultiTerm : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply {
            // A view id is needed for the pager's state to be saved and restored with the view
            // hierarchy.
            id = R.id.depositProductTerms
            // The arguments must hold the product under DEPOSIT, so newInstance is the way to
            // create this fragment; without it the !! throws a NullPointerException.
            adapter = MultiTermAdapter(this@DepositProductMultiTerm, requireArguments().getParcelable(DEPOSIT)!!)
        }

    override fun setTitle() {
        setTitle(R.string.deposits_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_deposit_product", null)
    }

    companion object {
        private const val DEPOSIT = "deposit"

        @JvmStatic
        fun newInstance(deposit: DepositProduct) = DepositProductMultiTerm().apply {
            arguments = Bundle().apply { putParcelable(DEPOSIT, deposit) }
        }
    }
}
