package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one form field: its label, the key its value goes to the server under, the input kind,
 * the default value and the checks the entered value must pass. Setters return the field, so a
 * field is built in one chain.
 */
public class Field {

    /** The kind of input a control offers. */
    public enum Input {
        TEXTBOX, MEMO, CURRENCYBOX, COUNTERBOX, MOBILEBOX, NEWMOBILEBOX, AGREEMENT, CHECKBOX, DATE, COMBOBOX
    }

    private String name;
    @StringRes
    private int nameRes;
    private final String reqKey;
    private String hint;
    private String defValue;
    private Input input = Input.TEXTBOX;
    private boolean readOnly;
    private boolean sum;
    private boolean digitOnly;
    private final List<Validator> validators = new ArrayList<>();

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

    public String getName(Context context) {
        return name == null && nameRes != 0 ? context.getString(nameRes) : name;
    }

    public String getReqKey() {
        return reqKey;
    }

    public String getHint() {
        return hint;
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

    public Field setDigitOnly(boolean digitOnly) {
        this.digitOnly = digitOnly;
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
}
