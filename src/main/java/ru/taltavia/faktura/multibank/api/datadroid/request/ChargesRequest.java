/*
 * One parser serves two calls: subscriptions() lists the client's subscriptions, and charges(id)
 * lists the charges of one subscription. parseObject chooses by which arrays the answer holds, not
 * by which call was made. A "subscriptions" array fills three parallel string lists in the same
 * order, so index i of IDS, NAMES and NOTES describes the same subscription. CHARGES is put in the
 * result on every parse and is empty when the answer has no "charges" array.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.model.Charge;

/**
 * The client's charge subscriptions (fines, taxes) under {@link #IDS}, {@link #NAMES} and
 * {@link #NOTES}; or the charges a subscription found, under {@link #CHARGES}, with its notes.
 */
public class ChargesRequest extends Request {
    public static final String IDS = "charge_subscription_ids";
    public static final String NAMES = "charge_subscription_names";
    public static final String NOTES = "charge_subscription_notes";
    public static final String CHARGES = "charges";

    private ChargesRequest(String url) {
        super(url);
    }

    public static ChargesRequest subscriptions() {
        return new ChargesRequest("json/getChargeSubscriptions");
    }

    public static ChargesRequest charges(String subscriptionId) {
        ChargesRequest request = new ChargesRequest("json/getSubscriptionCharges");
        request.appendParameter("subscriptionId", subscriptionId);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        JSONArray subscriptions = object.optJSONArray("subscriptions");
        if (subscriptions != null) {
            ArrayList<String> ids = new ArrayList<>(), names = new ArrayList<>(), notes = new ArrayList<>();
            for (int i = 0; i < subscriptions.length(); i++) {
                JSONObject s = subscriptions.optJSONObject(i);
                ids.add(s.optString("id"));
                names.add(s.optString("name"));
                notes.add(s.optString("notes"));
            }
            result.putStringArrayList(IDS, ids);
            result.putStringArrayList(NAMES, names);
            result.putStringArrayList(NOTES, notes);
        }
        JSONArray charges = object.optJSONArray("charges");
        ArrayList<Charge> list = new ArrayList<>();
        for (int i = 0; charges != null && i < charges.length(); i++) {
            list.add(Charge.parse(charges.optJSONObject(i)));
        }
        result.putParcelableArrayList(CHARGES, list);
        // NOTES holds a string list when subscriptions came and a single string otherwise, so a
        // reader must know which call it made before picking the getter.
        if (subscriptions == null) {
            result.putString(NOTES, object.optString("notes"));
        }
        return result;
    }
}
