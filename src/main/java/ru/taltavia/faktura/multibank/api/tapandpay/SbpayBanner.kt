/*
 * Supplies a fixed promo banner. Its title and text come from string resources and are null when
 * no context is given. The image is a local drawable with no image reference, the detail page is a
 * new SbpayDownloadFragment on each call, and the banner type is 8.
 */
package ru.taltavia.faktura.multibank.api.tapandpay

import android.content.Context
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.BannerSmall
import ru.taltavia.faktura.multibank.ui.fragment.SbpayDownloadFragment

class SbpayBanner : BannerSmall {
    fun bannerTitle(context: Context?): String? {
        return context?.getString(R.string.promo_sbpay_banner_title)
    }

    override fun bannerText(context: Context?): String? {
        return context?.getString(R.string.promo_sbpay_banner)
    }

    override fun getBannerDetailPage(): Fragment? {
        return SbpayDownloadFragment()
    }

    override fun bannerImageRef(): String? {
        return null
    }

    override fun bannerImageRes(): Int {
        return R.drawable.ic_sbpay_download_fragment
    }

    override fun getBannerType(): Int {
        return 8
    }
}
