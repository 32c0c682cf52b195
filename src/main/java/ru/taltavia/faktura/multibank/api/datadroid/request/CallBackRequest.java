package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CallBackForm;
import ru.taltavia.faktura.multibank.model.forms.FieldToServer;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * A call back from the bank: {@link #requestForm} loads the form (themes, free times of the day
 * asked) under its path; {@link #action} books the call with the form's fields.
 */
public class CallBackRequest extends Request {
    private final boolean form;

    private CallBackRequest(String url, boolean form) {
        super(url);
        this.form = form;
    }

    /** The form of the bank for a day (server date, dd.MM.yyyy). */
    public static CallBackRequest requestForm(Long bankId, String date) {
        CallBackRequest request = new CallBackRequest("json/callBackForm", true);
        request.appendParameter("bankId", valueOf(bankId));
        request.appendParameter("date", date);
        return request;
    }

    /** Books the call; the fields go as JSON [{reqKey, value}]. */
    public static CallBackRequest action(long bankId, List<FieldToServer> fields) {
        CallBackRequest request = new CallBackRequest("json/callBack", false);
        request.appendParameter("bankId", String.valueOf(bankId));
        request.appendParameter("fields", FakturaApp.gson.toJson(fields));
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws org.json.JSONException {
        if (!form) {
            return super.parseObject(object);
        }
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, CallBackForm.class));
        return result;
    }
}
