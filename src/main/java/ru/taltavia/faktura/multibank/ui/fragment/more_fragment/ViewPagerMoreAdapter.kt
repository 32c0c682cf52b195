/*
 * Supplies the pages of a ViewPager2 from a list of title strings: the page count is the list
 * size, and each page's fragment is picked by matching its title against strings resolved through
 * getStringFromRemote. A title equal to the about_bank text gives AboutBankFragment, one equal to
 * the partners text gives PartnersFragment, and any other title gives InfoFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragment
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragment
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote

internal class ViewPagerMoreAdapter(
    private var titles: List<String>,
    fragment: Fragment
) :
    FragmentStateAdapter(fragment) {

    /**
     * Only swaps the list reference, and getItemCount reads the new size on its next call.
     */
    fun setTitles(titles: List<String>) {
        this.titles = titles
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Matching is by exact text, so a title that differs from the remote strings in any way
        // falls through to InfoFragment.
        return when (titles[position]) {
            getStringFromRemote(R.string.about_bank) -> AboutBankFragment.newInstance()
            getStringFromRemote(R.string.partners) -> PartnersFragment.newInstance()
            else -> InfoFragment.newInstance()
        }
    }
}
