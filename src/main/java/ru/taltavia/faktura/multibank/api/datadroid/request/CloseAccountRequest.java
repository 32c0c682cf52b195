package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;

/**
 * Sends the application to close an account with the close form's fields (where the money goes).
 * An application already sent (error 15) comes back as its document, as with the form.
 */
public class CloseAccountRequest extends Request {
    public CloseAccountRequest(long accountId, FormLayout formLayout) {
        super("json/closeAccount");
        appendParameter("accountId", String.valueOf(accountId));
        appendForm(formLayout);
    }

    @Override
    protected void parseErrorObject(int errorCode, JSONObject object, Bundle details) throws org.json.JSONException {
        if (errorCode == AccountCloseFormRequest.ALREADY_SENT && object.optJSONObject("document") != null) {
            details.putParcelable("json/accountCloseForm", new Document(object.getJSONObject("document")));
        } else {
            super.parseErrorObject(errorCode, object, details);
        }
    }
}
