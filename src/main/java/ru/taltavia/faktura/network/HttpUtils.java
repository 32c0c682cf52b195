package ru.taltavia.faktura.network;

import android.net.Uri;

/** URL helpers. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** The URL with one more query parameter, encoded; the fragment (#...) stays last. No URL, none. */
    public static String appendParameter(String url, String name, String value) {
        return url == null ? null : Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
