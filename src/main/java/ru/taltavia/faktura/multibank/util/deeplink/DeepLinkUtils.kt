/*
 * The two link checks compare only the parsed host against a string resource. getFragmentByLink
 * first recognises me2me links by host. All other links are dispatched by their last path segment,
 * and query parameters supply the screen's arguments. A null result means the link names no
 * screen. Two branches read the selected bank from BanksHelper at call time, so the screen they
 * build depends on which bank is selected when the link is handled.
 */
package ru.taltavia.faktura.multibank.util.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.AccountProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment
import ru.taltavia.faktura.multibank.ui.fragment.CallbackFragment
import ru.taltavia.faktura.multibank.ui.fragment.CashWithdrawalByQrCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.CurrencyTransferFragment
import ru.taltavia.faktura.multibank.ui.fragment.DepositProductsFilterFragment
import ru.taltavia.faktura.multibank.ui.fragment.DepositProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.FreeDocFormFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanEarlyRepaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink.CardFromDeepLinkFragment
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiStartingFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_me2me.FpsMe2MeFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment.FpsTransferOrganizationFragment
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestMoneyFragment
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayCalculatorFragment
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan.MoneyForPaydayPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.CardIssueProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsBottomSheetDialog
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragment
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.TransferByPhoneSettingsFragment

/**
 * The app's own links, `https://<deep_link_host>/linksPage/<screen>?<arguments>` (me2me transfers
 * on `<me2me_link_host>`): which links are the app's and which screen each one opens.
 */
object DeepLinkUtils {

    /**
     * Scheme and path are ignored. A null url gives a null host, which never equals the resource
     * string, so the answer is false.
     */
    @JvmStatic
    fun isFakturaLink(context: Context, url: String?): Boolean = hostOf(url) == context.getString(R.string.deep_link_host)

    /**
     * Same host-only test as isFakturaLink, against the me2me host.
     */
    @JvmStatic
    fun isMe2meLink(context: Context, url: String?): Boolean = hostOf(url) == context.getString(R.string.me2me_link_host)

    /** The link as a view intent, routed to its screen by the main activity. */
    @JvmStatic
    fun getIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The screen [uri] opens, or null when it names none. */
    @JvmStatic
    fun getFragmentByLink(uri: Uri?, context: Context?): Fragment? {
        // A missing uri opens nothing.
        uri ?: return null
        // Without a context, me2me links cannot be recognised and fall through to the path
        // dispatch below. Beyond that case, the host is not compared at all, so only the last path
        // segment decides. For example, ".../linksPage/QRcode" lowercases to "qrcode" and opens
        // PayByQrCodeFragment. A link with no path or an unknown segment gives null. Branches that
        // need a query parameter also give null when it is absent or not a number: a serviceId of
        // "abc" fails toLongOrNull, and a missing documentId yields nothing. cardissue instead
        // falls back to the plain product list.
        if (context != null && uri.host == context.getString(R.string.me2me_link_host)) {
            // Another bank's pull request (requestId) opens its accept screen.
            return uri.getQueryParameter("requestId")?.let { FpsMe2MeFragment.newInstance(it) } ?: FpsFragment.newInstance(true)
        }
        // Names match in any case, as the app's links spell them (linksPage/QRcode, linkspage/openAccount).
        return when (uri.lastPathSegment?.lowercase()) {
            "card" -> CardFromDeepLinkFragment.newInstance(uri.getQueryParameter("accountNumber"), uri.getQueryParameter("pan"))
            "fps", "otherotherbankbyphone" -> FpsFragment.newInstance(uri.getQueryParameter("phone"), false)
            "grouppayment" -> GroupPaymentFragment.newInstance(true)
            "showcase" -> ProductShowcaseFragment.newInstance()
            "qrcode" -> PayByQrCodeFragment()
            "currencypayment" -> CurrencyTransferFragment()
            "cardissue", "shownewproducts" -> uri.getQueryParameter("cardProductId")?.toLongOrNull()
                ?.let { CardIssueProductsFragment.newInstance(it) } ?: CardIssueProductsFragment.newInstance()
            "cashwithdraw" -> CashWithdrawalByQrCodeFragment()
            "taxessubscriptions" -> SubscriptionsFragment()
            "searchbyadress" -> GetServicesByAddressFragment()
            "documentshistory" -> NotificationsFragment.newInstance()
            "opendeposit" -> if (BanksHelper.getSelectedBankSettings()?.isDisplayPickerDisable == true)
                // When the selected bank's settings disable the picker, the deposit list opens
                // directly. When those settings are null or the flag is false, the filter screen
                // opens first.
                DepositProductsFragment.newInstance(null, true) else DepositProductsFilterFragment.newInstance(null)
            "creditapplication" -> CreditProductsFragment()
            "openaccount" -> AccountProductsFragment()
            "card2card", "otherinsidebankbycard", "ownotherbankbycard", "otherotherbankbycard" -> C2cFragment()
            "otherinsidebankbyphone" -> TransferByPhoneFragment.newInstance(null)
            "owninsidebank" -> TransferInnerFragment()
            "orgtransfer" -> FpsTransferOrganizationFragment()
            "loanearlyrepayment" -> LoanEarlyRepaymentFragment.newInstance(uri.getQueryParameter("openDate"), uri.getQueryParameter("number"), uri)
            "callback" -> CallbackFragment.newInstance(BanksHelper.getSelectedBankId())
            "moneyforpaydaycalculator" -> MoneyForPaydayCalculatorFragment.newInstance()
            "moneyforpaydaypayment" -> uri.getQueryParameter("serviceId")?.toLongOrNull()?.let { MoneyForPaydayPaymentFragment.newInstance(it) }
            "sbpsettings" -> SbpSettingsBottomSheetDialog()
            "transferbyphonesettings" -> TransferByPhoneSettingsFragment()
            "rbistarting" -> RbiStartingFragment()
            "groupsettings" -> GroupSettingsFragment()
            "me2merequestmoney" -> Me2MeRequestMoneyFragment()
            "createdocument" -> uri.getQueryParameter("documentId")?.let { FreeDocFormFragment.newInstance(it, null) }
            else -> null
        }
    }

    /**
     * Uri.parse does not validate its input. A string without scheme and authority, such as
     * "linksPage/card", has a null host and so matches neither link host.
     */
    private fun hostOf(url: String?): String? = url?.let { Uri.parse(it).host }
}
