/*
 * Holds the payment form of a provider's service, read from a JSON object by parse and carried
 * between screens as a Parcelable. The JSON constructor reads four strings and a list of fields.
 * The Parcel constructor and writeToParcel move the same five values in the same order, so a
 * member added to one must be added to the other at the same place. The service id and the
 * agreement value can be changed after parsing.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * The form of a provider's service payment ("billingForm" of the form parameters): the service,
 * the fields the provider asks for, the submit button's text and an optional agreement the user
 * must accept (with its current value).
 */
public class BillingForm implements Parcelable {
    private String serviceId;
    /**
     * Null when the JSON has no "fields" array; otherwise a list that may be empty.
     */
    private List<Field> fields;
    private String submitButton;
    private String agreement;
    private String agreementValue;

    /** Null for a missing object. */
    public static BillingForm parse(JSONObject json) {
        return json == null ? null : new BillingForm(json);
    }

    private BillingForm(JSONObject json) {
        serviceId = JsonParser.getNullableString(json, "serviceId");
        submitButton = JsonParser.getNullableString(json, "submitButton");
        agreement = JsonParser.getNullableString(json, "agreement");
        agreementValue = JsonParser.getNullableString(json, "agreementValue");
        // optJSONArray gives null for a missing or non-array "fields", which leaves fields null.
        JSONArray array = json.optJSONArray("fields");
        if (array != null) {
            fields = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an entry that is not an object. Any entry
                // Field.parse returns null for is dropped, so the list may be shorter than the
                // array: three entries with one bad give two fields.
                Field field = Field.parse(array.optJSONObject(i));
                if (field != null) {
                    fields.add(field);
                }
            }
        }
    }

    protected BillingForm(Parcel in) {
        serviceId = in.readString();
        // Read in the order writeToParcel writes. A null list written by writeTypedList comes back
        // as null here.
        fields = in.createTypedArrayList(Field.CREATOR);
        submitButton = in.readString();
        agreement = in.readString();
        agreementValue = in.readString();
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /** The provider's fields; null when the form has none. */
    public List<Field> getFields() {
        return fields;
    }

    public String getSubmitButton() {
        return submitButton;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getAgreementValue() {
        return agreementValue;
    }

    public void setAgreementValue(String agreementValue) {
        this.agreementValue = agreementValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeTypedList(fields);
        dest.writeString(submitButton);
        dest.writeString(agreement);
        dest.writeString(agreementValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild forms, for example from a Bundle, through the Parcel
     * constructor.
     */
    public static final Creator<BillingForm> CREATOR = new Creator<BillingForm>() {
        @Override
        public BillingForm createFromParcel(Parcel in) {
            return new BillingForm(in);
        }

        @Override
        public BillingForm[] newArray(int size) {
            return new BillingForm[size];
        }
    };
}
