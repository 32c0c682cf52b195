/*
 * Sends a template's regular payment settings as Gson JSON text and reads the server's schedule
 * back into a NextAutoPayments object.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.NextAutoPayments;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;

/** The dates and amounts of a template's next regular payments, under {@link #NEXT_AUTO_PAYMENTS}. */
public class NextAutoPaymentsRequest extends Request {
    public static final String NEXT_AUTO_PAYMENTS = "bundle.next.auto";

    public NextAutoPaymentsRequest(TemplateServiceSettings settings) {
        super("json/getNextAutoPayments");
        // Null settings go out as a null parameter value, since toJson passes null through.
        appendParameter("settings", toJson(settings));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        // The whole answer object maps to NextAutoPayments through Gson.
        result.putParcelable(NEXT_AUTO_PAYMENTS, fromJson(object, NextAutoPayments.class));
        return result;
    }
}
