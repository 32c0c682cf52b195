/*
 * Loads the payment templates, mapping the answer's templates array through Gson into Template
 * objects stored as one parcelable list.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.Template;

/** The user's payment templates, under {@link #TEMPLATES}. */
public class GetTemplatesRequest extends Request {
    public static final String TEMPLATES = "com.ftc.faktura.extra.TemplateResponse";

    public GetTemplatesRequest() {
        super("json/getTemplates");
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        // A missing templates array gives an empty list, never a null entry.
        result.putParcelableArrayList(TEMPLATES, listFromJson(object.optJSONArray("templates"), Template.class));
        return result;
    }
}
