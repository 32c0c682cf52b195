/*
 * Holds one checking rule for a form field (a type, an expected value kept as text, and an
 * optional message) and applies lists of such rules to entered text. Rules come from JSON through
 * parse, from the static factories, or from a Parcel, and type text is always mapped onto
 * ValidatorType with REQUIRED as the fallback. The static validate method walks a field's rules in
 * list order, decides from the field's input kind which checks apply, and returns the first error
 * text or null. When a rule has no message, the get...Message helpers build a localized default
 * from string resources.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * The "validator" describes an element of the template for creating fields in forms.
 * It describes how entered data is checked - the type of the check, its expected value
 * and the message describing incorrectly entered data.
 * <p/>
 * Subclasses may provide their own check by overriding {@link #specificValidate(String)}.
 * Parameters of the base class can be parsed from JSON.
 */
public class Validator implements Parcelable {

    /**
     * Shared, type-only rule with no expected value or message, so a failure falls back to the
     * default empty-field text.
     */
    public static final Validator REQUIRED_VALIDATOR = new Validator(ValidatorType.REQUIRED);
    /**
     * String.valueOf(0.01) stores "0.01", so an amount of "0" fails (0 < 0.01) while "0.01"
     * passes; it only takes effect where validate sets checkValue.
     */
    public static final Validator SUM_VALIDATOR = minValue(0.01);

    /**
     * The limit is stored as decimal text and parsed back with Integer.parseInt at validation
     * time; the message stays null, so the default text is used.
     */
    public static Validator minLength(int length) {
        return new Validator(ValidatorType.MINLENGTH, String.valueOf(length), null);
    }

    public static Validator maxLength(int length) {
        return new Validator(ValidatorType.MAXLENGTH, String.valueOf(length), null);
    }

    public static Validator maxValue(double value) {
        return new Validator(ValidatorType.MAXVALUE, String.valueOf(value), null);
    }

    /**
     * The String overloads store the limit text as given; text that Double.parseDouble rejects
     * makes validate record the exception and fall back to an unbounded limit.
     */
    public static Validator maxValue(String value) {
        return new Validator(ValidatorType.MAXVALUE, value, null);
    }

    public static Validator minValue(double value) {
        return new Validator(ValidatorType.MINVALUE, String.valueOf(value), null);
    }

    public static Validator minValue(String value) {
        return new Validator(ValidatorType.MINVALUE, value, null);
    }

    /**
     * Type of validation.
     */
    public enum ValidatorType {
        /**
         * Required field.
         */
        REQUIRED,

        /**
         * When checking the value, use a regular expression.
         */
        REGEXP,

        /**
         * Field must not contain less characters than expected value.
         */
        MINLENGTH,

        /**
         * Field must not contain more than expected value characters.
         */
        MAXLENGTH,

        /**
         * Field value must not be less than expected value.
         */
        MINVALUE,

        /**
         * Field value must not be more than expected value.
         */
        MAXVALUE,

        /**
         * Field is checked by the validator's own specific logic.
         */
        SPECIFIC,

        /**
         * Field can't have forbidden value.
         */
        FORBIDDEN_VALUE;

        /**
         * Matches the exact, case-sensitive constant name; null, empty or unknown text all yield
         * REQUIRED, so "regexp" becomes REQUIRED rather than REGEXP.
         */
        public static ValidatorType getType(String type) {
            if (TextUtils.isEmpty(type)) {
                return REQUIRED;
            }

            for (ValidatorType validatorType : ValidatorType.values()) {
                if (type.equals(validatorType.toString())) {
                    return validatorType;
                }
            }

            return REQUIRED;
        }

    }

    /**
     * Expected value kept as raw text (a pattern, a length or a number) and parsed only inside
     * validate, according to type.
     */
    private String value;
    /**
     * Custom error text; null or empty means validate uses the resource default for the type.
     */
    private String message;
    private ValidatorType type;

    /**
     * Reads the "value", "message" and "type" keys; a null object gives a rule whose fields are
     * all null, including its type.
     */
    protected static Validator parse(JSONObject jsonObject) {
        Validator validator = new Validator();

        if (jsonObject == null) {
            return validator;
        }

        validator.value = JsonParser.getNullableString(jsonObject, "value");
        validator.message = JsonParser.getNullableString(jsonObject, "message");
        validator.type = Validator.ValidatorType.getType(
                JsonParser.getNullableString(jsonObject, "type"));

        return validator;
    }

    /**
     * Hook for SPECIFIC rules: returns error text, or null or empty to pass; this base version
     * always passes.
     */
    protected String specificValidate(String value) {
        return null;
    }

    protected Validator() {
    }

    protected Validator(ValidatorType type) {
        this.type = type;
    }

    public Validator(ValidatorType type, String value, String message) {
        this.type = type;
        this.value = value;
        this.message = message;
    }

    /**
     * Writes value, message, then the type name; the Parcel constructor must read them back in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.message);
        // A null type is written as null and read back through getType, so it returns as REQUIRED.
        dest.writeString(this.type == null ? null : this.type.name());
    }

    protected Validator(final Parcel in) {
        this.value = in.readString();
        this.message = in.readString();
        this.type = ValidatorType.getType(in.readString());
    }

    /**
     * Required by Parcelable; it always rebuilds a base Validator through the Parcel constructor.
     */
    public static final Creator<Validator> CREATOR = new Creator<Validator>() {
        @Override
        public Validator createFromParcel(final Parcel source) {
            return new Validator(source);
        }

        @Override
        public Validator[] newArray(final int size) {
            return new Validator[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ValidatorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the newly assigned message, not the previous one.
     */
    public String setMessage(String message) {
        return this.message = message;
    }

    /**
     * Returns the first failing rule's message, or null when every rule passes or when the input
     * kind or the rule list is null, or the list is empty.
     */
    public static String validate(Context context, List<Validator> validators, String value, Field.Input input, boolean isDigitOnly) {
        if (input == null || validators == null || validators.isEmpty()) {
            return null;
        }

        // These flags pick which rule types apply per input kind. Example: CURRENCYBOX turns on
        // all four; TEXTBOX without isDigitOnly keeps required, length and pattern checks but
        // skips numeric ones; CHECKBOX and AGREEMENT turn all four off, so only SPECIFIC rules
        // still run there.
        boolean checkRequired = input != Field.Input.AGREEMENT && input != Field.Input.CHECKBOX;
        boolean isTextInput = input == Field.Input.TEXTBOX || input == Field.Input.MEMO
                || input == Field.Input.CURRENCYBOX || input == Field.Input.COUNTERBOX;
        boolean checkValue = isTextInput && (isDigitOnly || input == Field.Input.CURRENCYBOX
                || input == Field.Input.COUNTERBOX);
        // Phone inputs get pattern checks without being text inputs, so length and numeric rules
        // are ignored for them.
        boolean checkRegexp = isTextInput || input == Field.Input.MOBILEBOX
                || input == Field.Input.NEWMOBILEBOX;

        String error;
        for (Validator validator : validators) {
            // The loop stops at the first failure, so the order of the list decides which message
            // the user sees.
            switch (validator.getType()) {
                case REQUIRED:
                    if (checkRequired && TextUtils.isEmpty(value)) {
                        return getRequiredMessage(validator.getMessage(), context);
                    }
                    break;
                case SPECIFIC:
                    // SPECIFIC runs for every input kind, including checkboxes.
                    error = validator.specificValidate(value);
                    if (!TextUtils.isEmpty(error)) {
                        return error;
                    }
                    break;
                case REGEXP:
                    if (checkRegexp) {
                        // A null value is matched as the empty string; String.matches needs the
                        // whole text to match, so "12a" fails the pattern "\\d+".
                        String text = value == null ? "" : value;
                        try {
                            if (!text.matches(validator.getValue())) {
                                return getRegexpMessage(validator.getMessage(), context);
                            }
                        } catch (PatternSyntaxException e) {
                            FakturaApp.crashlytics.recordException(e);
                        }
                    }
                    break;
                case MINLENGTH:
                    if (isTextInput) {
                        int minLength;
                        try {
                            minLength = Integer.parseInt(validator.getValue());
                        } catch (NumberFormatException e) {
                            FakturaApp.crashlytics.recordException(e);
                            // This fallback makes the length test never fail, but a null value
                            // still fails below.
                            minLength = Integer.MIN_VALUE;
                        }

                        // Null counts as too short whatever the limit. Example: "abc" against "5"
                        // fails (3 < 5) and reports 5.
                        if (value == null || value.length() < minLength) {
                            return getMinLengthMessage(validator.getMessage(), minLength, context);
                        }
                    }
                    break;
                case MAXLENGTH:
                    if (isTextInput) {
                        int maxLength;
                        try {
                            maxLength = Integer.parseInt(validator.getValue());
                        } catch (NumberFormatException e) {
                            FakturaApp.crashlytics.recordException(e);
                            // This fallback lets every length pass.
                            maxLength = Integer.MAX_VALUE;
                        }

                        // A null value never exceeds the limit.
                        if (value != null && value.length() > maxLength) {
                            return getMaxLengthMessage(validator.getMessage(), maxLength, context);
                        }
                    }
                    break;
                case MINVALUE:
                    if (isTextInput) {
                        double minValue;
                        try {
                            minValue = Double.parseDouble(validator.getValue());
                        } catch (NumberFormatException e) {
                            FakturaApp.crashlytics.recordException(e);
                            // An unparsable minimum becomes the lowest double, so a number never fails.
                            minValue = -Double.MAX_VALUE;
                        }

                        // A null result, the default passed here, fails the minimum check but
                        // passes the maximum and forbidden-value checks.
                        Double numberValue = NumberUtils.parseDouble(value, null);
                        // Example with SUM_VALIDATOR: "0" gives 0.0 < 0.01 and fails, reporting
                        // the minimum as formatted by NumberUtils.formatNumber.
                        if (checkValue && (numberValue == null || numberValue < minValue)) {
                            return getMinValueMessage(validator.getMessage(), minValue, context);
                        }
                    }
                    break;
                case MAXVALUE:
                    if (isTextInput) {
                        double maxValue;
                        try {
                            maxValue = Double.parseDouble(validator.getValue());
                        } catch (NumberFormatException e) {
                            FakturaApp.crashlytics.recordException(e);
                            // This fallback lets every number pass.
                            maxValue = Double.MAX_VALUE;
                        }

                        Double numberValue = NumberUtils.parseDouble(value, null);
                        if (checkValue && numberValue != null && numberValue > maxValue) {
                            return getMaxValueMessage(validator.getMessage(), maxValue, context);
                        }
                    }
                    break;
                case FORBIDDEN_VALUE:
                    if (isTextInput) {
                        double forbiddenValue;
                        try {
                            forbiddenValue = Double.parseDouble(validator.getValue());
                        } catch (NumberFormatException e) {
                            FakturaApp.crashlytics.recordException(e);
                            // With this fallback a number equal to zero is rejected.
                            forbiddenValue = 0.0d;
                        }

                        Double numberValue = NumberUtils.parseDouble(value, null);
                        // Exact double equality after unboxing the Double, so only a value that
                        // parses to exactly the forbidden number fails.
                        if (checkValue && numberValue != null && numberValue == forbiddenValue) {
                            // The custom message wins when set; otherwise the forbidden-value
                            // resource text gets the formatted number.
                            return TextUtils.isEmpty(validator.getMessage()) ? context.getString(R.string.value_is_forbidden,
                                    NumberUtils.formatNumber(forbiddenValue)) : validator.getMessage();
                        }
                    }
                    break;
            }
        }

        return null;
    }

    /**
     * Each message helper returns the rule's own message when non-empty, otherwise the localized
     * default for that check with the limit formatted in.
     */
    public static String getRequiredMessage(String message, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.empty_field);
        }
        return message;
    }

    public static String getRegexpMessage(String message, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.check_value);
        }
        return message;
    }

    public static String getMinLengthMessage(String message, int minLength, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.length_should_not_be_less_then, minLength);
        }
        return message;
    }

    public static String getMaxLengthMessage(String message, int maxLength, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.length_should_be_less_then, maxLength);
        }
        return message;
    }

    /**
     * The double overloads format the limit through NumberUtils.formatNumber and delegate to the
     * String overloads, which use that text only when no custom message exists.
     */
    public static String getMinValueMessage(String message, double minValue, Context context) {
        return getMinValueMessage(message, NumberUtils.formatNumber(minValue), context);
    }

    public static String getMinValueMessage(String message, String minValue, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.value_should_not_be_less_then, minValue);
        }
        return message;
    }

    public static String getMaxValueMessage(String message, double maxValue, Context context) {
        return getMaxValueMessage(message, NumberUtils.formatNumber(maxValue), context);
    }

    public static String getMaxValueMessage(String message, String maxValue, Context context) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.value_should_be_less_then, maxValue);
        }
        return message;
    }

}
