package ru.taltavia.faktura.multibank.model

import android.content.Context
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.AdmitadCashbackFragment

/** The banner inviting the client to the partner cashback program; it opens the program's screen. */
class AdmitadCashbackBanner : BannerSmall {
    override fun getBannerType(): Int = BannerSmall.ADMITAD_PROMO

    override fun getBannerDetailPage(): Fragment = AdmitadCashbackFragment()

    override fun bannerText(context: Context): String = context.getString(R.string.admitad_banner_text)

    /** The banner shows its bundled image only. */
    override fun bannerImageRef(): String? = null

    override fun bannerImageRes(): Int = R.drawable.ic_admitad_banner
}
