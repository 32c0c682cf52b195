/*
 * Fetches the orderable card products and builds a CardProduct from each element of the answer's
 * products array, returning them as one parcelable list under the request path.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CardProduct;

/** The cards the user can order, under the path. */
public class GetCardIssueProductsRequest extends Request {
    public GetCardIssueProductsRequest() {
        super("json/getCardIssueProducts");
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        JSONArray array = object.optJSONArray("products");
        ArrayList<CardProduct> products = new ArrayList<>();
        // A missing products array leaves the list empty; an element that is not an object throws
        // JSONException, which Request.parse reports as a DataException.
        for (int i = 0; array != null && i < array.length(); i++) {
            products.add(new CardProduct(array.getJSONObject(i)));
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(getUrl(), products);
        return result;
    }
}
