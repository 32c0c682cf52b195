package ru.taltavia.faktura.multibank.util;

import android.content.Context;
import android.text.TextUtils;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.Validator;

/** The checks the payment and loan forms share: character sets, account numbers, names. */
public final class ValidatorUtils {

    /** SWIFT "x" character set: latin letters, digits, space and / - ? : ( ) . , ' + */
    private static final String SWIFT_X = "A-Za-z0-9/\\-?:().,'+ ";
    /** Letters the bank transliterates when sending a SWIFT message. */
    private static final String CYRILLIC = "А-Яа-яЁё";
    /** Foreign account numbers (IBAN and others): latin letters and digits. */
    private static final String SWIFT_ACCOUNT = "[A-Za-z0-9]*";
    /** Names and messages: letters, digits, spaces and usual punctuation; no markup characters. */
    private static final String NAME_PATTERN = "[A-Za-z" + CYRILLIC + "0-9 .,;:!?()\"'№#%&*+=/@_\\-]*";
    /** A person's name for a loan: cyrillic letters, spaces, hyphens, apostrophes and dots. */
    private static final String NAME_LOAN_PATTERN = "[" + CYRILLIC + " .'\\-]*";

    private ValidatorUtils() {
    }

    /** Text a SWIFT message can carry; without engOnly cyrillic letters pass too (they are transliterated). */
    public static Validator getSwiftXValidator(Context context, boolean engOnly) {
        String chars = engOnly ? SWIFT_X : SWIFT_X + CYRILLIC;
        return new Validator(Validator.ValidatorType.REGEXP, "[" + chars + "]*",
                context.getString(engOnly ? R.string.validator_swift_x_eng : R.string.validator_swift_x));
    }

    public static Validator getSwiftAccountValidator(Context context) {
        return new Validator(Validator.ValidatorType.REGEXP, SWIFT_ACCOUNT,
                context.getString(R.string.validator_swift_account));
    }

    public static Validator getNamePatternValidator(Context context) {
        return new Validator(Validator.ValidatorType.REGEXP, NAME_PATTERN,
                context.getString(R.string.validator_name_pattern));
    }

    public static Validator getNameLoanPatternValidator(Context context) {
        return new Validator(Validator.ValidatorType.REGEXP, NAME_LOAN_PATTERN,
                context.getString(R.string.validator_name_loan_pattern));
    }

    /** At least two words (surname and name). */
    public static Validator getMinTwoWordsValidator(Context context) {
        return new MinWordsValidator(2, context.getString(R.string.validator_min_two_words));
    }

    /** At least three words (surname, name and patronymic). */
    public static Validator getMinThreeWordsValidator(Context context) {
        return new MinWordsValidator(3, context.getString(R.string.validator_min_three_words));
    }

    /** Fails a non-empty value with fewer words than minWords. */
    private static class MinWordsValidator extends Validator {
        private final int minWords;

        MinWordsValidator(int minWords, String message) {
            super(ValidatorType.SPECIFIC, String.valueOf(minWords), message);
            this.minWords = minWords;
        }

        @Override
        protected String specificValidate(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            String trimmed = value.trim();
            int words = trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
            return words < minWords ? getMessage() : null;
        }
    }
}
