/*
 * Shows the transfer-by-phone settings screen: a collapsing app bar whose scroll drives a
 * MotionLayout, and a view pager of settings pages. onCreateView builds or reuses the binding and
 * creates a fresh ViewState. onViewCreated then wires the back button, toolbar and pager. Pager
 * titles depend on the selected bank's settings.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.TransferByPhoneSettingsFragmentBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

class TransferByPhoneSettingsFragment : DataDroidFragment() {

	private lateinit var binding: TransferByPhoneSettingsFragmentBinding

	private var viewState: ViewState? = null

	override fun getViewState(): ViewStateInterface? = viewState

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The binding survives view recreation, so returning to this fragment reuses the same view
		// hierarchy instead of inflating a new one.
		if (!this::binding.isInitialized) {
			binding = TransferByPhoneSettingsFragmentBinding.inflate(inflater, container, false)
		}

		viewState = ViewState(binding.root, savedInstanceState, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initUi()
	}

	private fun initUi() {
		binding.apply {
			transferByPhoneSettingsBackButton.setOnClickListener { onBackPressed() }

			setToolbarParam()

			createViewPager()
		}
	}

	private fun setToolbarParam() {
		binding.apply {
			transferByPhoneSettingsAppbarTitle.text = getString(R.string.intra_settings_title)

			// The offset is 0 when expanded and -totalScrollRange when fully collapsed, so
			// progress runs from 0 to 1; with a range of 200 and an offset of -50 it is 0.25.
			transferByPhoneSettingsAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
				val scrollRange = -i.toFloat() / appBarLayout.totalScrollRange
				// return the offset to change param as needed with toolbar layout
				transferByPhoneSettingsMotionLayout.progress = scrollRange
			})
		}
	}

	/**
	 * Создание PagerAdapter для табов
	 */
	private fun createViewPager() {
		val listTitles: ArrayList<String> = arrayListOf()

		val currentBank = BanksHelper.getSelectedBank()
		// The own-bank page is added only when a bank is selected and its intrabank
		// default-account setting is on; otherwise the pager gets no pages.
		if (currentBank != null && currentBank.settings.isIntrabankTransferByPhoneSettingDefAccEnabled) {
			listTitles.add(resources.getString(R.string.own_bank))
		}

		// Если список содержит больше 1 таба, то отображаем строку с табами
		if (listTitles.size > 1) {
			binding.apply {
				transferByPhoneSettingsTabLayout.visibility = View.VISIBLE
				transferByPhoneSettingsTabLayoutDivider.visibility = View.VISIBLE
			}
		}

		binding.transferByPhoneSettingsViewPager.adapter =
			ViewPagerTransferByPhoneSettingsAdapter(listTitles, childFragmentManager)

		// Tabs take their labels from the adapter's getPageTitle, one per title.
		binding.transferByPhoneSettingsTabLayout.setupWithViewPager(binding.transferByPhoneSettingsViewPager)
	}
}
