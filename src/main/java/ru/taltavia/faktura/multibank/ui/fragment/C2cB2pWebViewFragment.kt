package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Card-to-card transfer on the payment processor's (B2P) page, whose address comes from the
 * remote config; without one the transfer is not offered.
 */
class C2cB2pWebViewFragment : WebViewFragment() {

    companion object {
        /** The B2P page's address; empty while none is configured. */
        @JvmStatic
        fun getB2PUrl(): String = getStringFromRemote(R.string.c2c_b2p_url)

        @JvmStatic
        fun hasB2PUrl(): Boolean = getB2PUrl().isNotBlank()

        @JvmStatic
        fun newInstance(): C2cB2pWebViewFragment = C2cB2pWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(WebViewFragment.URL, getB2PUrl())
                putInt(WebViewFragment.TITLE, R.string.pay_c2c_title)
                putBoolean(WebViewFragment.WITH_BACK_URL, true)
            }
        }
    }
}
