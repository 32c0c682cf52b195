/*
 * Keeps the items of one banner strip in a fixed order: the admitad promo, the first offers, the
 * sbpay promo, then the general banners. get(i) walks these groups to map a flat index to one
 * item, and size() adds up the same groups. The promo counters live in the app's
 * SharedPreferences: checkPromoVisible lowers them, and isPromoVisible reads them. Parcelling
 * writes the offers as Gson JSON, then the banners, then an admitad flag, in the order that the
 * private constructor reads them back.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ru.taltavia.faktura.multibank.api.tapandpay.SbpayBanner;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;
import ru.taltavia.faktura.multibank.util.FakturaApp;

public class BannerContainer implements Parcelable {

    private List<Document> firstOffers;
    private BannerSmall admitadPromo;
    private List<Banner> banners;
    private BannerSmall sbpayPromo;

    public BannerContainer(BankSettings bs) {
        // The admitad promo is added only when the bank settings carry a cashback setting, the
        // user is not registered, and the promo counter has reached zero or less.
        admitadPromo = bs != null && bs.getAdmitadCashBackSetting() != null
                && bs.getAdmitadCashBackSetting().isNotRegistered()
                && isPromoVisible("admitad_promo_visible") ? new AdmitadCashbackBanner() : null;
    }

    private BannerContainer(Parcel source) {
        // An anonymous TypeToken keeps the generic element type, so Gson builds Document objects
        // and not plain maps.
        Type type = new TypeToken<List<Document>>() {
        }.getType();
        firstOffers = new Gson().fromJson(source.readString(), type);
        banners = source.createTypedArrayList(Banner.CREATOR);

        // The byte written by writeToParcel is 1 only when an admitad promo was present, and a new
        // one is built here.
        if (source.readByte() == 1) {
            admitadPromo = new AdmitadCashbackBanner();
        }
    }

    /**
     * Each call lowers every positive counter by one and leaves zero or a missing key alone. A
     * counter of 2 needs two calls before isPromoVisible returns true.
     */
    public static void checkPromoVisible(String... prefs) {
        SharedPreferences sp = FakturaApp.getPrefs();
        for (String pref : prefs) {
            int value = sp.getInt(pref, 0);
            if (value > 0) {
                sp.edit().putInt(pref, value - 1).apply();
            }
        }
    }

    public static boolean isPromoVisible(String pref) {
        return FakturaApp.getPrefs().getInt(pref, 0) <= 0;
    }

    public boolean hasOffersInfo() {
        return firstOffers != null;
    }

    public boolean hasBannnersInfo() {
        return banners != null;
    }

    public void setBanners(List<Banner> banners) {
        // A null list becomes an empty list, so hasBannnersInfo still reports the banners as
        // loaded.
        this.banners = banners != null ? banners : Collections.emptyList();
    }

    public void setShowSbpayBanner(boolean show) {
        sbpayPromo = show ? new SbpayBanner() : null;
    }

    /**
     * Each present group either holds index i or shifts it down by its size. With the admitad
     * promo, two offers and the sbpay promo, index 0 is admitad, 1–2 are offers, 3 is sbpay and 4
     * is banners.get(0).
     */
    public BannerSmall get(int i) {
        if (admitadPromo != null) {
            if (i == 0) {
                return admitadPromo;
            } else {
                i--;
            }
        }
        if (firstOffers != null) {
            if (i < firstOffers.size()) {
                return firstOffers.get(i);
            } else {
                i -= firstOffers.size();
            }
        }
        if (sbpayPromo != null) {
            if (i == 0) {
                return sbpayPromo;
            } else {
                i--;
            }
        }
        return banners.get(i);
    }

    public void setFirstOffers(List<Document> firstOffers) {
        // A null list becomes empty, so hasOffersInfo is true after any call.
        this.firstOffers = firstOffers != null ? firstOffers : Collections.emptyList();
    }

    public boolean containsFreeDoc(String docId) {
        if (docId != null && firstOffers != null) {
            for (Document doc : firstOffers) {
                if (docId.equals(doc.getAnyId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int size() {
        int total = 0;
        if (firstOffers != null) {
            total += firstOffers.size();
        }
        if (banners != null) {
            total += banners.size();
        }
        if (admitadPromo != null) {
            total++;
        }
        if (sbpayPromo != null) {
            total++;
        }
        return total;
    }

    public void removeFreeDoc(String docId) {
        if (docId != null && firstOffers != null) {
            for (Document doc : firstOffers) {
                if (docId.equals(doc.getAnyId())) {
                    // Returning at once ends the loop before its iterator sees the changed list,
                    // and only the first matching document is removed.
                    firstOffers.remove(doc);
                    return;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(firstOffers));
        dest.writeTypedList(banners);
        dest.writeByte((byte) (admitadPromo != null ? 1 : 0));
    }

    public static final Creator<BannerContainer> CREATOR = new Creator<BannerContainer>() {
        @Override
        public BannerContainer createFromParcel(Parcel source) {
            return new BannerContainer(source);
        }

        @Override
        public BannerContainer[] newArray(int size) {
            return new BannerContainer[size];
        }
    };

}
