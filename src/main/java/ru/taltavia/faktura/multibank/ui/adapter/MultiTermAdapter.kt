/*
 * Pages through one DepositProduct with one page per entry of deposit.terms, and each page is a
 * OneDepositInMultiTerm built by singleCurrency for that term's index.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.ui.fragment.OneDepositInMultiTerm

class MultiTermAdapter(
    fragment: Fragment,
    val deposit: DepositProduct,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = deposit.terms.size

    override fun createFragment(position: Int): Fragment =
        OneDepositInMultiTerm.singleCurrency(deposit, position)
}
