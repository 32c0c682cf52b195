/*
 * The request sends no parameters. Each element of the answer's "banners" array becomes a Banner,
 * and the list is stored under the request's path.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.Banner;

/** The main page's banners, under the path. */
public class BannerListRequest extends Request {
    public BannerListRequest() {
        super("json/bannerList");
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        JSONArray array = object.optJSONArray("banners");
        ArrayList<Banner> banners = new ArrayList<>();
        // A missing array gives an empty list, not null, under the path key.
        for (int i = 0; array != null && i < array.length(); i++) {
            banners.add(new Banner(array.getJSONObject(i)));
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(getUrl(), banners);
        return result;
    }
}
