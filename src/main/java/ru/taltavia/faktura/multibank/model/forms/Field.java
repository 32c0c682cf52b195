package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;

/**
 * Describes one form field: its label, the key its value goes to the server under, the input kind,
 * the default value and the checks the entered value must pass. Setters return the field, so a
 * field is built in one chain.
 */
public class Field implements Parcelable {

    /** The kind of input a control offers. */
    public enum Input {
        TEXTBOX, MEMO, CURRENCYBOX, COUNTERBOX, MOBILEBOX, NEWMOBILEBOX, AGREEMENT, CHECKBOX, DATE, COMBOBOX;

        /** The input named by the server; an unknown or missing name is a text box. */
        public static Input getInput(String name) {
            if (!TextUtils.isEmpty(name)) {
                for (Input input : values()) {
                    if (input.name().equalsIgnoreCase(name)) {
                        return input;
                    }
                }
            }
            return TEXTBOX;
        }
    }

    /** A phone number as the masked phone box shows it: '_' marks a digit. */
    public static final String PHONE_MASK = "+7 (___) ___-__-__";

    private String name;
    @StringRes
    private int nameRes;
    private String reqKey;
    private String hint;
    @StringRes
    private int hintRes;
    private String defValue;
    private Input input = Input.TEXTBOX;
    private boolean readOnly;
    private boolean sum;
    private boolean digitOnly;
    private final List<Validator> validators = new ArrayList<>();
    /** The choices of a combobox. */
    private List<? extends ComboboxAdapter.IItem> values;
    /** The mask of a masked box ('_' a character to enter), or null. */
    private String mask;
    /** Which accounts an account combobox offers, or null for other fields. */
    private AccountComboboxType accountComboboxType;
    /** The most characters the box takes; 0 for no limit. */
    private int maxLength;

    public Field(String name, String reqKey) {
        this.name = name;
        this.reqKey = reqKey;
    }

    public Field(@StringRes int nameRes, String reqKey) {
        this.nameRes = nameRes;
        this.reqKey = reqKey;
    }

    /** A checkbox field; the default value is "true" or "false". */
    public static Field newCheckbox(String reqKey, String name, boolean checked, boolean readOnly) {
        return new Field(name, reqKey).setInput(Input.CHECKBOX).setDefValue(String.valueOf(checked)).setReadOnly(readOnly);
    }

    /** A text box; sum makes it an amount, required refuses it empty. */
    public static Field newTextbox(String reqKey, @StringRes int nameRes, @StringRes int hintRes, String defValue,
                                   boolean sum, boolean digitOnly, boolean required) {
        Field field = new Field(nameRes, reqKey).setHintRes(hintRes).setDefValue(defValue).setDigitOnly(digitOnly);
        if (sum) {
            field.setSum();
        }
        return field.setRequired(required);
    }

    public static Field newTextbox(String reqKey, @StringRes int nameRes, @StringRes int hintRes, String defValue) {
        return newTextbox(reqKey, nameRes, hintRes, defValue, false, false, false);
    }

    /** A text box whose value is not sent (no request key). */
    public static Field newTextbox(@StringRes int nameRes, @StringRes int hintRes) {
        return newTextbox(null, nameRes, hintRes, null);
    }

    /** A text of several lines, at most maxLength characters. */
    public static Field newMemo(String reqKey, @StringRes int nameRes, int maxLength, boolean required, String defValue) {
        Field field = new Field(nameRes, reqKey).setInput(Input.MEMO).setDefValue(defValue).setRequired(required);
        field.maxLength = maxLength;
        if (maxLength > 0) {
            field.addValidator(Validator.maxLength(maxLength));
        }
        return field;
    }

    /** A mobile phone number in the phone mask. */
    public static Field newPhone(String reqKey, @StringRes int nameRes, boolean required) {
        Field field = new Field(nameRes, reqKey).setInput(Input.MOBILEBOX).setDigitOnly(true).setRequired(required);
        field.mask = PHONE_MASK;
        return field;
    }

    /** A date; futureOnly refuses days before today. */
    public static Field newDate(String reqKey, @StringRes int nameRes, boolean required, boolean futureOnly, String defValue) {
        Field field = new Field(nameRes, reqKey).setInput(Input.DATE).setDefValue(defValue).setRequired(required);
        if (futureOnly) {
            field.addValidator(new NotPastDateValidator());
        }
        return field;
    }

    /** A combobox of the given choices. */
    public static Field newCombobox(String reqKey, @StringRes int nameRes, List<? extends ComboboxAdapter.IItem> values,
                                    boolean required, String defValue) {
        return new Field(nameRes, reqKey).setInput(Input.COMBOBOX).setValues(values).setDefValue(defValue).setRequired(required);
    }

    /** A combobox of the user's accounts and cards of the given kind; defValue is a product id. */
    public static Field newCombobox(String reqKey, @StringRes int nameRes, AccountComboboxType type, String defValue, boolean readOnly) {
        Field field = new Field(nameRes, reqKey).setInput(Input.COMBOBOX).setDefValue(defValue).setReadOnly(readOnly).setRequired(true);
        field.accountComboboxType = type;
        return field;
    }

    /** The agreement the user must tick (its text may hold links); value "true" if ticked already. */
    public static Field newAgreement(String text, String value) {
        return new Field(text, "agreement").setInput(Input.AGREEMENT).setDefValue(value);
    }

    /**
     * An account number: digits only, 20 of them when account20only, otherwise 5 to 20 (the
     * message tells the user).
     */
    public static Field newAccountTextboxField(Context context, String reqKey, @StringRes int nameRes, String defValue,
                                               boolean account20only, boolean required, boolean readOnly) {
        Field field = new Field(nameRes, reqKey).setDefValue(defValue).setDigitOnly(true).setRequired(required).setReadOnly(readOnly);
        field.maxLength = 20;
        field.addValidator(new Validator(Validator.ValidatorType.REGEXP, account20only ? "[0-9]{20}" : "[0-9]{5,20}",
                context.getString(account20only ? R.string.validator_account_20 : R.string.validator_account)));
        return field;
    }

    /**
     * A field of a form the server describes: {name, reqKey, type, value, hint, readOnly,
     * digitOnly, mask, required, sum, validators: [...], values: [{id, name}]}; null for a missing object.
     */
    public static Field parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Field field = new Field(JsonParser.getNullableString(json, "name"), JsonParser.getNullableString(json, "reqKey"));
        field.input = Input.getInput(JsonParser.getNullableString(json, "type"));
        field.defValue = JsonParser.getNullableString(json, "value");
        field.hint = JsonParser.getNullableString(json, "hint");
        field.readOnly = json.optBoolean("readOnly");
        field.digitOnly = json.optBoolean("digitOnly");
        field.mask = JsonParser.getNullableString(json, "mask");
        field.maxLength = json.optInt("maxLength");
        field.sum = field.input == Input.CURRENCYBOX;
        JSONArray validators = json.optJSONArray("validators");
        for (int i = 0; validators != null && i < validators.length(); i++) {
            field.validators.add(Validator.parse(validators.optJSONObject(i)));
        }
        // the bank's server may also flag a required field or an amount
        if (json.optBoolean("sum")) {
            field.setSum();
        }
        if (json.optBoolean("required")) {
            field.setRequired();
        }
        JSONArray values = json.optJSONArray("values");
        if (values != null) {
            List<SelectItem> items = new ArrayList<>(values.length());
            for (int i = 0; i < values.length(); i++) {
                SelectItem item = SelectItem.parseForSpinnerRowValue(values.optJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            field.values = items;
        }
        return field;
    }

    public String getName(Context context) {
        return name == null && nameRes != 0 ? context.getString(nameRes) : name;
    }

    public String getReqKey() {
        return reqKey;
    }

    public String getHint() {
        return hint;
    }

    public Field setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /** The hint from a string resource; 0 (or an empty text) leaves no hint. */
    public Field setHintRes(@StringRes int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    public String getHint(Context context) {
        if (hint == null && hintRes != 0) {
            String text = context.getString(hintRes);
            return TextUtils.isEmpty(text) ? null : text;
        }
        return hint;
    }

    public Field setName(String name) {
        this.name = name;
        return this;
    }

    public List<? extends ComboboxAdapter.IItem> getValues() {
        return values;
    }

    public Field setValues(List<? extends ComboboxAdapter.IItem> values) {
        this.values = values;
        return this;
    }

    public String getMask() {
        return mask;
    }

    public Field setMask(String mask) {
        this.mask = mask;
        return this;
    }

    public AccountComboboxType getAccountComboboxType() {
        return accountComboboxType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getDefValue() {
        return defValue;
    }

    public Field setDefValue(String defValue) {
        this.defValue = defValue;
        return this;
    }

    public Input getInput() {
        return input;
    }

    public Field setInput(Input input) {
        this.input = input;
        return this;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public Field setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    public boolean isSum() {
        return sum;
    }

    /** An amount: a currency box whose value must be at least 0.01. */
    public Field setSum() {
        return setSum(true);
    }

    public Field setSum(boolean sum) {
        this.sum = sum;
        validators.remove(Validator.SUM_VALIDATOR);
        if (sum) {
            input = Input.CURRENCYBOX;
            validators.add(Validator.SUM_VALIDATOR);
        }
        return this;
    }

    public boolean isDigitOnly() {
        return digitOnly;
    }

    public Field setDigitOnly() {
        return setDigitOnly(true);
    }

    public Field setDigitOnly(boolean digitOnly) {
        this.digitOnly = digitOnly;
        return this;
    }

    public Field setRequired() {
        return setRequired(true);
    }

    public boolean isRequired() {
        return validators.contains(Validator.REQUIRED_VALIDATOR);
    }

    public Field addValidator(Validator validator) {
        if (validator != null) {
            validators.add(validator);
        }
        return this;
    }

    public Field addValidators(List<Validator> validators) {
        if (validators != null) {
            for (Validator validator : validators) {
                addValidator(validator);
            }
        }
        return this;
    }

    /** A required field is refused while empty; the check runs before any other. */
    public Field setRequired(boolean required) {
        validators.remove(Validator.REQUIRED_VALIDATOR);
        if (required) {
            validators.add(0, Validator.REQUIRED_VALIDATOR);
        }
        return this;
    }

    public List<Validator> getValidators() {
        return validators;
    }

    protected Field(Parcel in) {
        name = in.readString();
        nameRes = in.readInt();
        reqKey = in.readString();
        hint = in.readString();
        hintRes = in.readInt();
        defValue = in.readString();
        input = Input.values()[in.readInt()];
        readOnly = in.readByte() != 0;
        sum = in.readByte() != 0;
        digitOnly = in.readByte() != 0;
        for (Validator validator : in.createTypedArrayList(Validator.CREATOR)) {
            // the shared instances stay shared, so setRequired/setSum still find them
            validators.add(validator.getType() == Validator.ValidatorType.REQUIRED && validator.getValue() == null
                    && validator.getMessage() == null ? Validator.REQUIRED_VALIDATOR : validator);
        }
        for (int i = 0; i < validators.size(); i++) {
            if (in.readByte() != 0) {
                validators.set(i, new NotPastDateValidator());
            }
        }
        ArrayList<ComboboxAdapter.IItem> items = new ArrayList<>();
        boolean hasValues = in.readByte() != 0;
        if (hasValues) {
            in.readList(items, ComboboxAdapter.IItem.class.getClassLoader());
            values = items;
        }
        mask = in.readString();
        String type = in.readString();
        maxLength = in.readInt();
        accountComboboxType = type == null ? null : new AccountComboboxType(type, in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(nameRes);
        dest.writeString(reqKey);
        dest.writeString(hint);
        dest.writeInt(hintRes);
        dest.writeString(defValue);
        dest.writeInt(input.ordinal());
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeByte((byte) (sum ? 1 : 0));
        dest.writeByte((byte) (digitOnly ? 1 : 0));
        dest.writeTypedList(validators);
        for (Validator validator : validators) {
            dest.writeByte((byte) (validator instanceof NotPastDateValidator ? 1 : 0));
        }
        dest.writeByte((byte) (values != null ? 1 : 0));
        if (values != null) {
            dest.writeList(values);
        }
        dest.writeString(mask);
        dest.writeString(accountComboboxType == null ? null : accountComboboxType.getFilter());
        dest.writeInt(maxLength);
        if (accountComboboxType != null) {
            dest.writeInt(accountComboboxType.getAccountSettings());
            dest.writeInt(accountComboboxType.getB2pCardSettings());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    /** Refuses a date (dd.MM.yyyy) before today. */
    static class NotPastDateValidator extends Validator {

        NotPastDateValidator() {
            super(ValidatorType.SPECIFIC, null, null);
        }

        @Override
        protected String specificValidate(String value) {
            java.util.Date date = ru.taltavia.faktura.multibank.util.TimeUtils.parseDateFromServer(value);
            if (date == null) {
                return null;
            }
            java.util.Calendar today = java.util.Calendar.getInstance();
            today.set(java.util.Calendar.HOUR_OF_DAY, 0);
            today.set(java.util.Calendar.MINUTE, 0);
            today.set(java.util.Calendar.SECOND, 0);
            today.set(java.util.Calendar.MILLISECOND, 0);
            return date.before(today.getTime())
                    ? ru.taltavia.faktura.multibank.util.FakturaApp.getContext().getString(R.string.validator_date_past) : null;
        }
    }
}
