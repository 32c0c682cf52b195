/*
 * Supplies the settings pager with one page per title. Every position gets a new
 * IntraSettingsFragment, and the title at the same index labels its tab. An empty title list
 * yields no pages.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsFragment

class ViewPagerTransferByPhoneSettingsAdapter(
	private val titles: List<String>,
	fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

	override fun getItem(position: Int): Fragment {
		return IntraSettingsFragment()
	}

	override fun getCount(): Int {
		return titles.size
	}

	override fun getPageTitle(position: Int): CharSequence {
		return titles[position]
	}
}
