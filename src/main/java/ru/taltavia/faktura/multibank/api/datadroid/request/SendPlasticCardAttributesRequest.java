package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a plastic card's details to the user; the answer's message (where they went) is kept under
 * the path, the text the card screen's dialog shows.
 */
public class SendPlasticCardAttributesRequest extends Request {
    public SendPlasticCardAttributesRequest(String productId) {
        super("json/sendPlasticCardAttributes");
        appendParameter("productId", productId);
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        Bundle result = super.parseObject(object);
        result.putString(getUrl(), object.optString("message", null));
        return result;
    }
}
