package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;

/** The bank's offers to the user not read yet (shown with the banners), under {@link #OFFERS}. */
public class GetFirstOffersRequest extends Request {
    public static final String OFFERS = "com.ftc.faktura.extra.FirstOffersResponse";

    public GetFirstOffersRequest() {
        super("json/getFirstOffers");
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelableArrayList(OFFERS, listFromJson(object.optJSONArray("offers"), Document.class));
        return result;
    }
}
