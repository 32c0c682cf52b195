/*
 * Wraps one server banner's text, image reference and target URL, read from JSON or restored from
 * a Parcel, and serves them through the BannerSmall interface. Opening the banner gives a web view
 * of its URL under the special-offers title.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;

/** An advertising banner of the main page (json/bannerList): its text, picture and the page it opens. */
public class Banner implements BannerSmall, Parcelable {
    private final String text;
    private final String image;
    private final String url;

    public Banner(JSONObject json) {
        text = JsonParser.getNullableString(json, "text");
        image = JsonParser.getNullableString(json, "image");
        url = JsonParser.getNullableString(json, "url");
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: text, image, url.
     */
    private Banner(Parcel in) {
        text = in.readString();
        image = in.readString();
        url = in.readString();
    }

    @Override
    public int getBannerType() {
        return BANNER;
    }

    @Override
    public Fragment getBannerDetailPage() {
        // Builds a new fragment on each call; a null url is passed on as it is.
        return WebViewFragment.newInstance(url, R.string.special_offers, false);
    }

    @Override
    public String bannerText(Context context) {
        // The context goes unused because the text comes from the server, not from app resources.
        return text;
    }

    @Override
    public String bannerImageRef() {
        return image;
    }

    /** A banner always has its picture by reference. */
    @Override
    public int bannerImageRes() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the private Parcel constructor; reordering one side swaps the
        // fields on restore.
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(url);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
