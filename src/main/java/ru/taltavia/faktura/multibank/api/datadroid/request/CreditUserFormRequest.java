/*
 * Asks for a product's loan application form, sending the optional pprId and type as text, and
 * stores the parsed CreditUserForm under the request's path.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CreditUserForm;

/** The loan application form of a credit product (type 12: a limit increase). */
public class CreditUserFormRequest extends Request {
    public CreditUserFormRequest(String productId, Long pprId, Integer type) {
        super("json/getCreditUserForm");
        appendParameter("productId", productId);
        // The null check keeps an absent id from becoming the text "null", which String.valueOf
        // would produce.
        appendParameter("pprId", pprId == null ? null : String.valueOf(pprId));
        appendParameter("type", type == null ? null : String.valueOf(type));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), new CreditUserForm(object));
        return result;
    }
}
