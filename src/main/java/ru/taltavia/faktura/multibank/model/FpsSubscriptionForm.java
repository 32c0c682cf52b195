/*
 * Carries the details of an FPS subscription form read from JSON: trade and legal names,
 * subscription and service identifiers, a status, a redirect URL, terms text, a purpose, a product
 * and a message. parse returns null for absent JSON and otherwise reads each value through
 * JsonParser, mapping the status text through Status.getKind. The form is Parcelable; its strings
 * are written and read in one shared order, with the status stored by its enum name.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.Status;

public class FpsSubscriptionForm implements Parcelable {
    public static final String SUBSCRIPTION_FORM = "subscription_form";

    private String tradeName;
    private String subscriptionId;
    private Status status;
    private String legalName;
    private String redirectUrl;
    private String termsText;
    private String purpose;
    private String subscriptionServiceId;
    private String subscriptionServiceName;
    private String product;
    private String message;

    /**
     * Private, so parse's null check is the only way into this constructor from JSON.
     */
    private FpsSubscriptionForm(JSONObject jsonObject) {
        tradeName = JsonParser.getNullableString(jsonObject, "tradeName");
        subscriptionId = JsonParser.getNullableString(jsonObject, "subscriptionId");
        // Status.getKind maps the server's raw status string to the enum.
        status = Status.getKind(JsonParser.getNullableString(jsonObject, "status"));
        legalName = JsonParser.getNullableString(jsonObject, "legalName");
        redirectUrl = JsonParser.getNullableString(jsonObject, "redirectUrl");
        termsText = JsonParser.getNullableString(jsonObject, "termsText");
        purpose = JsonParser.getNullableString(jsonObject, "purpose");
        message = JsonParser.getNullableString(jsonObject, "message");
        subscriptionServiceId = JsonParser.getNullableString(jsonObject, "subscriptionServiceId");
        subscriptionServiceName = JsonParser.getNullableString(jsonObject, "subscriptionServiceName");
        product = JsonParser.getNullableString(jsonObject, "product");
    }

    /**
     * Reads in the order writeToParcel writes. message sits between purpose and
     * subscriptionServiceId, matching the JSON constructor rather than the field declarations.
     */
    private FpsSubscriptionForm(Parcel in) {
        tradeName = in.readString();
        subscriptionId = in.readString();
        // Restores the status from its enum name, the reverse of the name() call in writeToParcel.
        status = Status.valueOf(in.readString());
        legalName = in.readString();
        redirectUrl = in.readString();
        termsText = in.readString();
        purpose = in.readString();
        message = in.readString();
        subscriptionServiceId = in.readString();
        subscriptionServiceName = in.readString();
        product = in.readString();
    }

    public static FpsSubscriptionForm parse(JSONObject jsonObject) {
        // Null input gives null, so FormParams.getFpsSubscriptionForm is null when the form has no
        // such section.
        if (jsonObject == null) return null;
        return new FpsSubscriptionForm(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeName);
        dest.writeString(subscriptionId);
        dest.writeString(status.name());
        dest.writeString(legalName);
        dest.writeString(redirectUrl);
        dest.writeString(termsText);
        dest.writeString(purpose);
        dest.writeString(message);
        dest.writeString(subscriptionServiceId);
        dest.writeString(subscriptionServiceName);
        dest.writeString(product);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the form from a Parcel through the private Parcel constructor.
     */
    public static final Creator<FpsSubscriptionForm> CREATOR = new Creator<FpsSubscriptionForm>() {
        @Override
        public FpsSubscriptionForm createFromParcel(Parcel in) {
            return new FpsSubscriptionForm(in);
        }

        @Override
        public FpsSubscriptionForm[] newArray(int size) {
            return new FpsSubscriptionForm[size];
        }
    };

    public String getTradeName() {
        return tradeName;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Status getStatus() {
        return status;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTermsText() {
        return termsText;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getMessage() {
        return message;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getSubscriptionServiceId() {
        return subscriptionServiceId;
    }

    public String getSubscriptionServiceName() {
        return subscriptionServiceName;
    }

    public String getProduct() {
        return product;
    }
}
