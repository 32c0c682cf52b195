/*
 * Amount box for a card limit that has no current value, built on TextboxControl with a period
 * label above it. setCurrentLimit sets the currency postfix and records the server maximum.
 * setMaxValue swaps in a single max-value validator, which setField adds again if the field
 * arrives later. Typed changes go through the parent's handling and then the callable; writes
 * flagged by updating skip both.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;

/**
 * An amount box for a card limit that has no value yet: the period is shown above it, and the amount
 * may not exceed the limit's maximum (as the server gave it or as another control narrowed it).
 */
public class LimitTextboxControl extends TextboxControl implements LimitControl {

    private TextView period;
    private Double maxValue;
    private Double sourceMaxValue;
    private Validator maxValidator;

    public LimitTextboxControl(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_limit_textbox;
    }

    @Override
    protected void findViews() {
        super.findViews();
        period = findViewById(R.id.period);
    }

    public void setPeriod(String period) {
        this.period.setText(period);
    }

    @Override
    public void setCurrentLimit(Double currentValue, Double setValue, Double maxValue, Currency currency, Double availableAmount) {
        if (currency != null) {
            setCurrencyWithColor(currency, R.color.forms_postfix);
        }
        // Kept even when null; another control may lower maxValue through setMaxValue, but this
        // server value stays unchanged.
        sourceMaxValue = maxValue;
        if (maxValue != null) {
            setMaxValue(maxValue);
        }
    }

    @Override
    public Double getMaxValue() {
        return maxValue;
    }

    @Override
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        // Replaces the old check instead of adding one, so after 50000 and then 30000 only the
        // 30000 limit applies.
        validators.remove(maxValidator);
        maxValidator = Validator.maxValue(maxValue);
        validators.add(maxValidator);
    }

    @Override
    public Double getSourceMaxValue() {
        return sourceMaxValue;
    }

    @Override
    public void setField(Field f) {
        super.setField(f);
        if (maxValidator != null && !validators.contains(maxValidator)) {
            validators.add(maxValidator);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        super.afterTextChanged(s);
        if (callable != null) {
            callable.methodToPass();
        }
    }
}
