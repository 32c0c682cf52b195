/*
 * Fetches the unread offers and builds a Document from each element of the answer's offers array,
 * returning them as one parcelable list.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;

/** The bank's offers to the user not read yet (shown with the banners), under {@link #OFFERS}. */
public class GetFirstOffersRequest extends Request {
    public static final String OFFERS = "com.ftc.faktura.extra.FirstOffersResponse";

    public GetFirstOffersRequest() {
        super("json/getFirstOffers");
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        ArrayList<Document> offers = new ArrayList<>();
        JSONArray array = object.optJSONArray("offers");
        // No offers array yields an empty list under OFFERS; an element that is not an object
        // throws JSONException, which Request.parse reports as a DataException.
        for (int i = 0; array != null && i < array.length(); i++) {
            offers.add(new Document(array.getJSONObject(i)));
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(OFFERS, offers);
        return result;
    }
}
