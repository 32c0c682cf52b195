package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty

import android.os.Bundle
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment

/**
 * The card's personal loyalty cabinet: the bank's page opened from the card screen. Going back
 * from its first page returns to the card screen (WebViewFragment.onBackPressed).
 */
class PersonalCabinetLoyaltyWebViewFragment : WebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(url: String?, title: Int, withBackUrl: Boolean): PersonalCabinetLoyaltyWebViewFragment {
            val fragment = PersonalCabinetLoyaltyWebViewFragment()
            fragment.arguments = Bundle().apply {
                putString(URL, url)
                putInt(TITLE, title)
                putBoolean(WITH_BACK_URL, withBackUrl)
            }
            return fragment
        }
    }
}
