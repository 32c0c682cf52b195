package ru.taltavia.faktura.multibank.util.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.CurrencyTransferFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink.CardFromDeepLinkFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.CardIssueProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment

/**
 * The app's own links, `https://<deep_link_host>/linksPage/<screen>?<arguments>` (me2me transfers
 * on `<me2me_link_host>`): which links are the app's and which screen each one opens.
 */
object DeepLinkUtils {

    @JvmStatic
    fun isFakturaLink(context: Context, url: String?): Boolean = hostOf(url) == context.getString(R.string.deep_link_host)

    @JvmStatic
    fun isMe2meLink(context: Context, url: String?): Boolean = hostOf(url) == context.getString(R.string.me2me_link_host)

    /** The link as a view intent, routed to its screen by the main activity. */
    @JvmStatic
    fun getIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The screen [uri] opens, or null when it names none. */
    @JvmStatic
    fun getFragmentByLink(uri: Uri?, context: Context?): Fragment? {
        uri ?: return null
        if (context != null && uri.host == context.getString(R.string.me2me_link_host)) {
            return FpsFragment.newInstance(true)
        }
        return when (uri.lastPathSegment) {
            "card" -> CardFromDeepLinkFragment.newInstance(uri.getQueryParameter("accountNumber"), uri.getQueryParameter("pan"))
            "fps" -> FpsFragment.newInstance(uri.getQueryParameter("phone"), false)
            "groupPayment" -> GroupPaymentFragment.newInstance(true)
            "showcase" -> ProductShowcaseFragment.newInstance()
            "QRcode" -> PayByQrCodeFragment()
            "currencyPayment" -> CurrencyTransferFragment()
            "cardIssue" -> uri.getQueryParameter("cardProductId")?.toLongOrNull()
                ?.let { CardIssueProductsFragment.newInstance(it) } ?: CardIssueProductsFragment.newInstance()
            else -> null
        }
    }

    private fun hostOf(url: String?): String? = url?.let { Uri.parse(it).host }
}
