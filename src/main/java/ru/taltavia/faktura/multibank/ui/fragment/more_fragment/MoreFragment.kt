/*
 * Shows a tabbed pager whose first tab is always the about-bank page and which gains info and
 * partner tabs as the view model reports them available. When the view is created it builds the
 * pager, subscribes to the view model, and then either requests a fresh tariff information URL, if
 * the last successful request is more than a day old, or pushes the URL cached in preferences. A
 * successful response is stored back in preferences with its timestamp and forwarded to the view
 * model. The titles list is one shared instance read by the adapter, the tab mediator and
 * showTitles.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentMoreFragmentPagerBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    private lateinit var binding: FragmentMoreFragmentPagerBinding
    private val moreFragmentViewModel: MoreFragmentViewModel by viewModels()
    private var showPartnerPage = false
    private var showInfoPage = false
    /**
     * Starts with the about-bank title; entries are only appended, never removed.
     */
    private val titles = mutableListOf(getStringFromRemote(R.string.about_bank))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the existing binding when the view is recreated while this fragment instance
        // survives, so the already built views are returned instead of being inflated again.
        if (!::binding.isInitialized) binding = FragmentMoreFragmentPagerBinding.inflate(inflater, container, false)
        Analytics.logEvent("more_login_to_the_screen")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initObservers()
        binding.motionMore.transitionToEnd()

        FakturaApp.getPrefs().run {

            // Milliseconds in a day, 86,400,000, which fits in an Int.
            val day = 1000 * 60 * 60 * 24

            val currentTime = Calendar.getInstance().time
            // Defaults to 0 when nothing was stored, so delta equals the whole current epoch time
            // and a request is always sent on first run.
            val timeWhenSendRequest = getLong("date_when_send_tariff_information_url_request_key", 0)
            val delta = currentTime.time - timeWhenSendRequest

            // For example, a request stored at 10:00 yesterday and now 09:00 today gives a delta
            // of 23 hours, so the cached URL is used.
            if (delta > day) {
                sendTariffInformationRequest()
            } else {
                useCachedTariffInformationUrl()
            }
        }
    }

    private fun initUi() {
        createViewPager()
    }

    private fun initObservers() {
        // Progress and Error both set the URL to empty, which the view model maps to a false
        // info-page flag; an info tab already added stays, because showTitles never removes
        // titles.
        moreFragmentViewModel.tariffUrlResultData().observe(viewLifecycleOwner) { result ->
            when (result) {

                is MoreFragmentViewModel.TariffUrlResult.Error -> {
                    moreFragmentViewModel.updateTariffInformationUrl("")
                }

                is MoreFragmentViewModel.TariffUrlResult.Progress -> moreFragmentViewModel.updateTariffInformationUrl("")

                is MoreFragmentViewModel.TariffUrlResult.Success -> {
                    moreFragmentViewModel.updateTariffInformationUrl(result.url)
                    // The timestamp is written only on success, so a failed request is retried on
                    // every later view creation.
                    FakturaApp.getPrefs().edit().putString("tariff_information_url_key", result.url)
                        .putLong("date_when_send_tariff_information_url_request_key", System.currentTimeMillis()).apply()
                }
            }

        }
        // Each emission stores its flag and rebuilds the tab titles.
        moreFragmentViewModel.getPartnerPage(viewLifecycleOwner).observe(viewLifecycleOwner) {
            showPartnerPage = it
            showTitles()
        }
        moreFragmentViewModel.getInfoPage().observe(viewLifecycleOwner) {
            showInfoPage = it
            showTitles()
        }
    }

    /**
     * Adds the info title and then the partner title, each only if absent, so tab order follows
     * the order in which the flags first became true. The tab strip and its divider are shown only
     * when there is more than one title.
     */
    private fun showTitles() {
        if (showInfoPage) {
            if (!titles.contains(getStringFromRemote(R.string.more_info_title))) {
                getStringFromRemote(R.string.more_info_title).let { titles.add(it) }
            }
        }
        if (showPartnerPage) {
            if (!titles.contains(getStringFromRemote(R.string.partners))) {
                getStringFromRemote(R.string.partners).let { titles.add(it) }
            }
        }
        (binding.moreViewPager.adapter as ViewPagerMoreAdapter).setTitles(titles).also {
            binding.moreViewPager.adapter?.notifyDataSetChanged()
        }

        binding.moreTabLayout.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
        binding.moreTabLayoutDivider.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
    }

    private fun sendTariffInformationRequest() {
        // In the default app a request is sent only after a login has been recorded and a bank is
        // selected; otherwise the skin's bic is used. When no request is sent, no cached URL is
        // pushed either.
        if (FakturaApp.isDefault()) {

            if (FakturaApp.getPrefs().contains("fragment_login")) {

                val bic = BanksHelper.getSelectedBankBic()

                if (bic != null) {
                    moreFragmentViewModel.getTariffInformationUrl(bic)
                }
            }
        } else {

            val bic = BanksHelper.getSkinBic()
            moreFragmentViewModel.getTariffInformationUrl(bic)
        }
    }

    private fun useCachedTariffInformationUrl() {
        // A missing or empty cached URL is only logged, and the stored URL in the view model is
        // left as it was.
        FakturaApp.getPrefs().getString("tariff_information_url_key", "").let {

            if (it.isNullOrEmpty()) {

                Analytics.logEventWithInfo("unexpected_problem", "cachedTariffInformationUrl is empty")

            } else moreFragmentViewModel.updateTariffInformationUrl(it)
        }
    }

    private fun createViewPager() {
        val viewPager = binding.moreViewPager
        val tabLayout = binding.moreTabLayout


        viewPager.adapter = ViewPagerMoreAdapter(titles, this@MoreFragment)

        // Tab text is taken from titles by position, so titles must stay in step with the
        // adapter's page count.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Analytics are chosen by tab text, so any title other than about-bank or partners
                // is logged as the info tab.
                when (tab?.text) {

                    getStringFromRemote(R.string.about_bank) -> Analytics.logEvent("more_select_about_bank_tab")

                    getStringFromRemote(R.string.partners) -> Analytics.logEvent("more_select_partners_tab")

                    else -> Analytics.logEvent("more_select_info_tab")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
