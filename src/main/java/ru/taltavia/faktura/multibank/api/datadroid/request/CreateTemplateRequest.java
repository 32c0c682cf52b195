package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CompletedOperation;

/**
 * Saves a payment that went through as a template under the name the user gave; the answer is the
 * saved template's operation ("op_inf": its order id and name).
 */
public class CreateTemplateRequest extends Request {
    private final String name;

    public CreateTemplateRequest(long orderId, String name) {
        super("json/createTemplate");
        this.name = name;
        appendParameter("orderId", String.valueOf(orderId));
        appendParameter("name", name);
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        Bundle result = super.parseObject(object);
        result.putParcelable("op_inf", new CompletedOperation(object, false, true, name, null));
        return result;
    }
}
