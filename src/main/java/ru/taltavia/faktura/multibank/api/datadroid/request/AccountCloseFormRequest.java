package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.AccountCloseForm;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;

/**
 * The form for closing an account (where the rest of the money goes), under the path. When an
 * application to close it was already sent (error 15), the error's details hold that document
 * under the same key.
 */
public class AccountCloseFormRequest extends Request {
    static final int ALREADY_SENT = 15;

    public AccountCloseFormRequest(long accountId) {
        super("json/accountCloseForm");
        appendParameter("accountId", String.valueOf(accountId));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, AccountCloseForm.class));
        return result;
    }

    @Override
    protected void parseErrorObject(int errorCode, JSONObject object, Bundle details) throws org.json.JSONException {
        if (errorCode == ALREADY_SENT && object.optJSONObject("document") != null) {
            details.putParcelable(getUrl(), new Document(object.getJSONObject("document")));
        } else {
            super.parseErrorObject(errorCode, object, details);
        }
    }
}
