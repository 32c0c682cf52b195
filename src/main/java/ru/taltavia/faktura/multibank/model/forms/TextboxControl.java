package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * A text field. Amounts (sum, currency and counter boxes) take digits and one decimal separator and
 * keep at most roundDecimals digits after it; the currency is shown in the postfix.
 */
public class TextboxControl extends ValidateControl implements TextWatcher {

    protected EditText value;
    protected Postfix postfix;
    /** Set while the control writes its own text, so the edit is not taken as the user's. */
    protected boolean updating;
    protected boolean isRoundDecimalFrozen;
    private int roundDecimals = 2;
    private String errorHint;

    public TextboxControl(Context context) {
        super(context);
    }

    public TextboxControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_textbox;
    }

    @Override
    protected void findViews() {
        value = findViewById(R.id.value);
        postfix = findViewById(R.id.postfix);
        value.addTextChangedListener(this);
    }

    @Override
    public void setField(Field f) {
        super.setField(f);
        String hint = f.getHint(getContext());
        if (hint != null) {
            value.setHint(hint);
        }
        if (f.getMaxLength() > 0) {
            setMaxLength(f.getMaxLength());
        }
        switch (f.getInput()) {
            case CURRENCYBOX:
            case COUNTERBOX:
                value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case MEMO:
                value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            default:
                value.setInputType(f.isDigitOnly() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }
    }

    private boolean isAmount() {
        if (field == null) {
            // a box of a layout (no field) is an amount once the screen gives it amount bounds
            for (Validator validator : validators) {
                if (validator.getType() == Validator.ValidatorType.MINVALUE || validator.getType() == Validator.ValidatorType.MAXVALUE) {
                    return true;
                }
            }
            return false;
        }
        return field.isSum() || field.getInput() == Field.Input.CURRENCYBOX
                || field.getInput() == Field.Input.COUNTERBOX;
    }

    /** Also told when the box gains or loses the focus (the box's own focus handling stays). */
    public void addControlFocusChangeListener(View.OnFocusChangeListener listener) {
        View.OnFocusChangeListener own = value.getOnFocusChangeListener();
        value.setOnFocusChangeListener((v, hasFocus) -> {
            if (own != null) {
                own.onFocusChange(v, hasFocus);
            }
            listener.onFocusChange(v, hasFocus);
        });
    }

    /** The text as typed. */
    public String getText() {
        return value.getText().toString();
    }

    /** Types the text into the box. */
    public void setText(String text) {
        value.setText(text);
    }

    public EditText getEditText() {
        return value;
    }

    public void setInputType(int inputType) {
        value.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        value.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    public void setSingleLine(boolean singleLine) {
        value.setSingleLine(singleLine);
    }

    public void setHint(String hint) {
        value.setHint(hint);
    }

    /** The hint shown under the box while there is no error (limits of the amount...). */
    public void setErrorHint(String hint) {
        errorHint = hint;
        hideError();
    }

    @Override
    protected void hideError() {
        super.hideError();
        if (error != null && !TextUtils.isEmpty(errorHint)) {
            error.setTextColor(ContextCompat.getColor(getContext(), R.color.forms_hint));
            error.setText(errorHint);
            error.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // the hint still shown means no error went up: it keeps its own colour
        boolean hintShown = !TextUtils.isEmpty(errorHint) && TextUtils.equals(error != null ? error.getText() : null, errorHint)
                && !TextUtils.equals(message, errorHint);
        if (error != null && !hintShown) {
            error.setTextColor(ContextCompat.getColor(getContext(), R.color.forms_error));
        }
    }

    /** Puts a value in, as if entered (the listeners are told). */
    public void setValue(String text) {
        value.setText(text);
        value.setSelection(value.getText().length());
    }

    /** The amount's currency in the postfix; its decimals apply. */
    public void setCurrency(Currency currency) {
        if (currency == null) {
            postfix.setVisibility(GONE);
            return;
        }
        postfix.setCode(currency);
        postfix.setVisibility(VISIBLE);
        setRoundDecimals(currency.getRoundDecimals());
    }

    /** A PIN: digits shown as dots. */
    public void isPincode() {
        value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** A button that shows or hides the hidden characters. */
    public void showPasswordBtn() {
        android.widget.ImageButton button = findViewById(R.id.password_btn);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(v -> {
            int selection = value.getSelectionEnd();
            boolean hidden = value.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
            value.setTransformationMethod(hidden ? null : android.text.method.PasswordTransformationMethod.getInstance());
            value.setSelection(Math.max(0, selection));
        });
    }

    /** Shows the bank's logo before the text. */
    public ru.taltavia.faktura.multibank.util.image.ImageWorker setBankIcon(ru.taltavia.faktura.multibank.util.image.ImageWorker worker, String icon) {
        android.widget.ImageView view = findViewById(R.id.bank_icon);
        view.setVisibility(VISIBLE);
        return ru.taltavia.faktura.multibank.util.image.ImageWorker.loadBankLogo(worker, view, icon, 0);
    }

    public void hideBankIcon() {
        android.widget.ImageView view = findViewById(R.id.bank_icon);
        view.setImageDrawable(null);
        view.setVisibility(GONE);
    }

    @Override
    public void setDefValue(String defValue) {
        updating = true;
        value.setText(defValue);
        updating = false;
        trimDecimals(value.getText());
    }

    /** Puts a new value in, as if entered: listeners are told. */
    public void setNewDefValue(String defValue) {
        setDefValue(defValue);
        hideError();
        onChangeEvent();
    }

    public void clear() {
        setDefValue(null);
        hideError();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(value.getText());
    }

    public void addTextChangedListener(TextWatcher watcher) {
        value.addTextChangedListener(watcher);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        value.setEnabled(!readOnly);
    }

    @Override
    public boolean isReadOnly() {
        return !value.isEnabled();
    }

    /** The entered text (a comma taken as the decimal point in amounts), or null when empty. */
    @Override
    public String getValue() {
        String text = value.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return isAmount() ? text.replace(',', '.') : text;
    }

    public Double getDoubleValue() {
        return NumberUtils.parseDouble(getValue(), null);
    }

    public void setCurrencyWithColor(Currency currency, @ColorRes int color) {
        postfix.setCode(currency);
        postfix.setTextColor(ContextCompat.getColor(getContext(), color));
        postfix.setVisibility(VISIBLE);
        setRoundDecimals(currency.getRoundDecimals());
    }

    /** Sets the decimals amounts keep, unless a frozen precision holds. */
    public void setRoundDecimals(int roundDecimals) {
        if (isRoundDecimalFrozen) {
            return;
        }
        this.roundDecimals = roundDecimals;
        trimDecimals(value.getText());
    }

    /** Sets the decimals and keeps them against later setRoundDecimals calls. */
    public void freezeRoundDecimals(int roundDecimals) {
        setRoundDecimals(roundDecimals);
        isRoundDecimalFrozen = true;
    }

    private void trimDecimals(Editable s) {
        if (!isAmount() || s == null) {
            return;
        }
        String text = s.toString();
        int separator = Math.max(text.indexOf('.'), text.indexOf(','));
        if (separator >= 0 && text.length() - separator - 1 > roundDecimals) {
            updating = true;
            s.delete(roundDecimals == 0 ? separator : separator + 1 + roundDecimals, s.length());
            updating = false;
        }
    }

    @Override
    public boolean validate() {
        String errorMessage = null;
        if (checkValidators()) {
            errorMessage = Validator.validate(getContext(), validators, getValue(),
                    field != null ? field.getInput() : isAmount() ? Field.Input.CURRENCYBOX : Field.Input.TEXTBOX,
                    field != null && field.isDigitOnly());
        }
        if (TextUtils.isEmpty(errorMessage)) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        trimDecimals(s);
        hideError();
        onChangeEvent();
    }

    /** The currency shown after an amount. */
    public static class Postfix extends AppCompatTextView {

        public Postfix(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setCode(Currency currency) {
            setText(currency == null ? null : currency.getCurrencySymbol());
        }
    }
}
