/*
 * Edits one card limit whose amount is typed as a decimal. setCurrentLimit fills the currency
 * symbol and the available line and records the server maximum, while setMaxValue keeps a single
 * max-value validator in the validators list. Writes made through setDefValue raise the updating
 * flag, so the text watcher neither hides the error nor fires onChangeEvent; typed edits do both.
 * getValue turns commas into dots, so getDoubleValue and the validators see one decimal format.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;

/**
 * A card limit that has a value: the period is the label, the set amount can be edited (up to the
 * limit's maximum), and the line below tells how much of it is still available.
 */
public class LimitLineControl extends ValidateControl implements LimitControl {

    private EditText value;
    private TextView postfix;
    private TextView available;
    private Double maxValue;
    private Double sourceMaxValue;
    private Validator maxValidator;
    /**
     * True only while setDefValue writes the text, so the watcher can tell a programmatic write
     * from typing.
     */
    private boolean updating;

    public LimitLineControl(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_limit_line;
    }

    @Override
    protected void findViews() {
        value = findViewById(R.id.value);
        postfix = findViewById(R.id.postfix);
        available = findViewById(R.id.available);
        value.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Without this check, filling the default value would report a change to listeners
                // and wipe any error on show.
                if (!updating) {
                    hideError();
                    onChangeEvent();
                }
            }
        });
    }

    @Override
    public void setCurrentLimit(Double currentValue, Double setValue, Double maxValue, Currency currency, Double availableAmount) {
        postfix.setText(currency == null ? null : currency.getCurrencySymbol());
        if (availableAmount != null) {
            available.setText(UtilsKt.getStringFromRemote(R.string.limit_available,
                    NumberUtils.formatNumber(availableAmount), currency == null ? "" : currency.getCurrencySymbol()));
            available.setVisibility(VISIBLE);
        } else {
            available.setVisibility(GONE);
        }
        // Stored even when null, so getSourceMaxValue shows whether the server gave a maximum; a
        // null leaves any earlier max validator in place.
        sourceMaxValue = maxValue;
        if (maxValue != null) {
            setMaxValue(maxValue);
        }
    }

    @Override
    public void setField(Field f) {
        super.setField(f);
        // A maximum set before the field arrived gets its validator added again after
        // super.setField, and the contains check keeps it from being listed twice.
        if (maxValidator != null && !validators.contains(maxValidator)) {
            validators.add(maxValidator);
        }
    }

    @Override
    public Double getDoubleValue() {
        // Parses the already normalised text, so typed "1500,50" arrives here as "1500.50"; null
        // is passed as the fallback value.
        return NumberUtils.parseDouble(getValue(), null);
    }

    @Override
    public Double getMaxValue() {
        return maxValue;
    }

    @Override
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        // Removing the old validator first keeps exactly one maximum check, so narrowing from
        // 50000 to 30000 leaves only the 30000 check.
        validators.remove(maxValidator);
        maxValidator = Validator.maxValue(maxValue);
        validators.add(maxValidator);
    }

    @Override
    public Double getSourceMaxValue() {
        return sourceMaxValue;
    }

    @Override
    public void setDefValue(String defValue) {
        updating = true;
        value.setText(defValue);
        updating = false;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        // Read-only state lives only in the edit box's enabled flag, which isReadOnly reads back.
        value.setEnabled(!readOnly);
    }

    @Override
    public boolean isReadOnly() {
        return !value.isEnabled();
    }

    @Override
    public String getValue() {
        // "  250,75 " becomes "250.75"; blank text gives null.
        String text = value.getText().toString().trim().replace(',', '.');
        return TextUtils.isEmpty(text) ? null : text;
    }

    @Override
    public boolean validate() {
        // When checkValidators is false, no check runs and the value counts as valid; an empty
        // message is treated the same as no message.
        String errorMessage = checkValidators()
                ? Validator.validate(getContext(), validators, getValue(), Field.Input.CURRENCYBOX, true) : null;
        if (TextUtils.isEmpty(errorMessage)) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }
}
