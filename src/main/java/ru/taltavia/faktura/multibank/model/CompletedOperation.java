/*
 * Holds the outcome of a confirmed operation for the result screen: state and message, amounts and
 * commissions with their currencies, template and order data, printed-form and link details, and
 * per-service and total breakdowns. The JSON constructor reads the server's answer. It maps the
 * state text case-insensitively onto State, falling back to FAILED, and it prefers the template
 * name and order id passed by the calling screen over those in the answer. The object moves
 * between screens as a Parcelable. Its strings and booleans are packed into arrays, and their
 * index order, like the order of the remaining fields, must match between writeToParcel and the
 * Parcel constructor.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** The result of a confirmed operation, as the completed-operation screen shows it. */
public class CompletedOperation implements Parcelable {

    /**
     * parseState turns any missing or unknown state text into FAILED, and the parcel stores the
     * constant's name.
     */
    public enum State {SUCCESSES, PROCESSED, FAILED}

    /** A document link shown with the result (name and url). */
    public static class Link implements Parcelable {
        private final String name;
        private final String url;

        Link(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel in) {
                return new Link(in.readString(), in.readString());
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }

    private String message;
    /** The operation's title ("name"), shown when it could not be done. */
    private String name;
    private State state;
    /**
     * Filled from the answer's "iconName" key.
     */
    private String operationStatusIconName;
    private String subState;
    private String redirectUrl;
    private String type;
    private String abonent;
    private String templateName;
    /**
     * The number and amount fields are boxed so they can be absent; writeValue and readValue carry
     * the null through the parcel.
     */
    private Long orderId;
    private Double amount;
    private Double commission;
    private Currency currency;
    private Currency currencyCommission;
    private PfmIcon pfmIconObject;
    private PfmPrintedFormInfo printedFormInfo;
    private Link link;
    private boolean byTemplate;
    private boolean onlyChangeParam;
    private boolean onlySaveTemplate;
    private boolean canSendPrintedForm;
    private boolean canSaveTemplate;
    private boolean canChangeSchedule;
    /**
     * These three lists stay null when the answer lacks the array, and they are empty only when
     * the array is present but holds no objects, so callers must check for null.
     */
    private ArrayList<CrossServiceState> crossServiceStates;
    private ArrayList<TotalAmount> totalAmounts;
    private ArrayList<TotalAmount> totalCommissions;

    /**
     * From the server's answer; the flags and template data come from the screen that ran the
     * operation. An answer without a known state counts as failed.
     */
    public CompletedOperation(JSONObject json, boolean onlyChangeParam, boolean onlySaveTemplate,
                              String templateName, Long orderId) {
        this.onlyChangeParam = onlyChangeParam;
        this.onlySaveTemplate = onlySaveTemplate;
        message = JsonParser.getNullableString(json, "message");
        name = JsonParser.getNullableString(json, "name");
        state = parseState(JsonParser.getNullableString(json, "state"));
        operationStatusIconName = JsonParser.getNullableString(json, "iconName");
        subState = JsonParser.getNullableString(json, "subState");
        redirectUrl = JsonParser.getNullableString(json, "redirectUrl");
        type = JsonParser.getNullableString(json, "type");
        abonent = JsonParser.getNullableString(json, "abonent");
        String serverTemplateName = JsonParser.getNullableString(json, "templateName");
        // A non-null argument wins over the answer: a caller passing "Rent" gets "Rent" whatever
        // the server sent; with a null argument the answer's value, possibly null too, is used.
        this.templateName = templateName != null ? templateName : serverTemplateName;
        Long serverOrderId = JsonParser.getNullableLong(json, "orderId");
        // The same precedence as the template name: the order id passed by the caller, if any,
        // otherwise the one in the answer.
        this.orderId = orderId != null ? orderId : serverOrderId;
        amount = JsonParser.getNullableDouble(json, "amount");
        commission = JsonParser.getNullableDouble(json, "commission");
        currency = Currency.parseAllowNull(json.optJSONObject("currency"));
        currencyCommission = Currency.parseAllowNull(json.optJSONObject("currencyCommission"));
        pfmIconObject = PfmIcon.parse(json.optJSONObject("pfmIcon"));
        JSONObject printed = json.optJSONObject("printedFormInfo");
        printedFormInfo = printed == null ? null : new PfmPrintedFormInfo(printed);
        JSONObject linkJson = json.optJSONObject("link");
        // A link is built only when "link" is an object; its name and url may still be null.
        link = linkJson == null ? null : new Link(JsonParser.getNullableString(linkJson, "name"),
                JsonParser.getNullableString(linkJson, "url"));
        byTemplate = JsonParser.getBoolean(json, "byTemplate");
        canSendPrintedForm = JsonParser.getBoolean(json, "canSendPrintedForm");
        canSaveTemplate = JsonParser.getBoolean(json, "canSaveTemplate");
        canChangeSchedule = JsonParser.getBoolean(json, "canChangeSchedule");
        JSONArray states = json.optJSONArray("crossServiceStates");
        // The list is created only when the array exists, keeping absent and empty apart.
        if (states != null) {
            crossServiceStates = new ArrayList<>();
            for (int i = 0; i < states.length(); i++) {
                JSONObject item = states.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (item != null) crossServiceStates.add(CrossServiceState.parse(item));
            }
        }
        totalAmounts = parseTotals(json.optJSONArray("totalAmounts"));
        totalCommissions = parseTotals(json.optJSONArray("totalCommissions"));
    }

    /**
     * The comparison ignores case, so "processed" gives PROCESSED; null or unrecognised text such
     * as "done" matches nothing and yields FAILED, so state is never null after the JSON
     * constructor.
     */
    private static State parseState(String value) {
        for (State state : State.values()) {
            if (state.name().equalsIgnoreCase(value)) return state;
        }
        return State.FAILED;
    }

    private static ArrayList<TotalAmount> parseTotals(JSONArray array) {
        // Null in, null out, so a missing array stays distinguishable from an empty one.
        if (array == null) return null;
        ArrayList<TotalAmount> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) list.add(TotalAmount.parse(item));
        }
        return list;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    public String getOperationStatusIconName() {
        return operationStatusIconName;
    }

    public String getSubState() {
        return subState;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getType() {
        return type;
    }

    public String getAbonent() {
        return abonent;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getCommission() {
        return commission;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Currency getCurrencyCommission() {
        return currencyCommission;
    }

    public PfmIcon getPfmIconObject() {
        return pfmIconObject;
    }

    public PfmPrintedFormInfo getPrintedFormInfo() {
        return printedFormInfo;
    }

    public Link getLink() {
        return link;
    }

    public boolean isByTemplate() {
        return byTemplate;
    }

    public boolean isOnlyChangeParam() {
        return onlyChangeParam;
    }

    public boolean isOnlySaveTemplate() {
        return onlySaveTemplate;
    }

    public boolean isCanSendPrintedForm() {
        return canSendPrintedForm;
    }

    public boolean isCanSaveTemplate() {
        return canSaveTemplate;
    }

    public boolean isCanChangeSchedule() {
        return canChangeSchedule;
    }

    /** No amount to show. */
    public boolean isEmpty() {
        // Only a missing amount counts as empty; an amount of zero does not.
        return amount == null;
    }

    public ArrayList<CrossServiceState> getCrossServiceStates() {
        return crossServiceStates;
    }

    public ArrayList<TotalAmount> getTotalAmounts() {
        return totalAmounts;
    }

    public ArrayList<TotalAmount> getTotalCommissions() {
        return totalCommissions;
    }

    protected CompletedOperation(Parcel in) {
        // The indexes 0 to 8 follow the array built in writeToParcel; name comes last at index 8
        // even though its field is declared earlier.
        String[] s = in.createStringArray();
        message = s[0];
        // valueOf on the stored constant name; state is never null here because the JSON
        // constructor always sets a constant.
        state = State.valueOf(s[1]);
        operationStatusIconName = s[2];
        subState = s[3];
        redirectUrl = s[4];
        type = s[5];
        abonent = s[6];
        templateName = s[7];
        name = s[8];
        // The boolean order 0 to 5 must match the array written in writeToParcel.
        boolean[] b = in.createBooleanArray();
        byTemplate = b[0];
        onlyChangeParam = b[1];
        onlySaveTemplate = b[2];
        canSendPrintedForm = b[3];
        canSaveTemplate = b[4];
        canChangeSchedule = b[5];
        orderId = (Long) in.readValue(Long.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        commission = (Double) in.readValue(Double.class.getClassLoader());
        // One loader, this class's own, is used to rebuild every nested Parcelable.
        ClassLoader loader = CompletedOperation.class.getClassLoader();
        currency = in.readParcelable(loader);
        currencyCommission = in.readParcelable(loader);
        pfmIconObject = in.readParcelable(loader);
        printedFormInfo = in.readParcelable(loader);
        link = in.readParcelable(loader);
        // createTypedArrayList returns null where writeTypedList was given a null list, so absent
        // breakdowns stay null after a round trip.
        crossServiceStates = in.createTypedArrayList(CrossServiceState.CREATOR);
        totalAmounts = in.createTypedArrayList(TotalAmount.CREATOR);
        totalCommissions = in.createTypedArrayList(TotalAmount.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of this array defines the indexes the Parcel constructor reads; add new
        // strings only at the end and on both sides.
        dest.writeStringArray(new String[]{message, state.name(), operationStatusIconName, subState,
                redirectUrl, type, abonent, templateName, name});
        dest.writeBooleanArray(new boolean[]{byTemplate, onlyChangeParam, onlySaveTemplate,
                canSendPrintedForm, canSaveTemplate, canChangeSchedule});
        dest.writeValue(orderId);
        dest.writeValue(amount);
        dest.writeValue(commission);
        dest.writeParcelable(currency, flags);
        dest.writeParcelable(currencyCommission, flags);
        dest.writeParcelable(pfmIconObject, flags);
        dest.writeParcelable(printedFormInfo, flags);
        dest.writeParcelable(link, flags);
        // Null lists are written as a marker and come back as null rather than empty.
        dest.writeTypedList(crossServiceStates);
        dest.writeTypedList(totalAmounts);
        dest.writeTypedList(totalCommissions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompletedOperation> CREATOR = new Creator<CompletedOperation>() {
        @Override
        public CompletedOperation createFromParcel(Parcel in) {
            return new CompletedOperation(in);
        }

        @Override
        public CompletedOperation[] newArray(int size) {
            return new CompletedOperation[size];
        }
    };
}
