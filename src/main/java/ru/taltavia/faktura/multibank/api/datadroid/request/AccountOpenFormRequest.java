package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.AccountOpenForm;

/** The form for opening an account of a product (currencies, branches, documents), under the path. */
public class AccountOpenFormRequest extends Request {
    public AccountOpenFormRequest(long productId) {
        super("json/accountOpenForm");
        appendParameter("productId", String.valueOf(productId));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, AccountOpenForm.class));
        return result;
    }
}
