package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed

import android.os.Bundle
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment

/**
 * The self-employed cabinet in the web view, with the page's own back navigation; back from its
 * first page returns to the profile or to "more", where it was opened ([isFromProfile]).
 */
class SelfEmployedWebViewFragment : WebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(url: String?, title: Int, isFromProfile: Boolean): SelfEmployedWebViewFragment =
            SelfEmployedWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(URL, url)
                    putInt(TITLE, title)
                    putBoolean(WITH_BACK_URL, false)
                }
                needInnerNavigation = true
                this.isFromProfile = isFromProfile
            }
    }
}
