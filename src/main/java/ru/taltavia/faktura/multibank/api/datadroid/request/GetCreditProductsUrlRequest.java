/*
 * Fetches the external loan application page's address.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** The external loan application page ({"url": ...}): its address under the path. */
public class GetCreditProductsUrlRequest extends Request {
    public GetCreditProductsUrlRequest() {
        super("json/getExternalCreditUserForm");
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        // The default parse is kept, then its path entry (the JSON text) is replaced by the url; a
        // missing url becomes a DataException.
        Bundle result = super.parseObject(object);
        result.putString(getUrl(), object.getString("url"));
        return result;
    }
}
