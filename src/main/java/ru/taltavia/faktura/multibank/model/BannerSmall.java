/*
 * Common face of every item in the banner strip: its type code, detail fragment, text, and image
 * reference or resource.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface BannerSmall {
    int OFFER = 6;
    int ADMITAD_PROMO = 5;
    int BANNER = 7;
    int SBPAY_PROMO = 8;

    int getBannerType();

    Fragment getBannerDetailPage();

    String bannerText(Context context);

    String bannerImageRef();

    int bannerImageRes();
}
