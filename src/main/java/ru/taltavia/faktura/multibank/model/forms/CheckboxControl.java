package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import ru.taltavia.faktura.multibank.R;

/** A checkbox (or, in subclasses, a switch: the view R.id.compound_button); its value is "true" or "false". */
public class CheckboxControl extends ValidateControl implements CompoundButton.OnCheckedChangeListener {

    protected CompoundButton compoundButton;

    public CheckboxControl(Context context) {
        super(context);
    }

    public CheckboxControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_checkbox;
    }

    @Override
    protected void findViews() {
        compoundButton = findViewById(R.id.compound_button);
        compoundButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void setField(Field f) {
        super.setField(f);
        compoundButton.setText(f.getName(getContext()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hideError();
        onChangeEvent();
    }

    public boolean isChecked() {
        return compoundButton.isChecked();
    }

    public void setChecked(boolean checked) {
        compoundButton.setChecked(checked);
    }

    @Override
    public void setDefValue(String defValue) {
        compoundButton.setChecked(Boolean.parseBoolean(defValue));
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        compoundButton.setEnabled(!readOnly);
    }

    @Override
    public boolean isReadOnly() {
        return !compoundButton.isEnabled();
    }

    @Override
    public String getValue() {
        return String.valueOf(compoundButton.isChecked());
    }

    @Override
    public boolean validate() {
        String errorMessage = checkValidators() ? Validator.validate(getContext(), validators, getValue(),
                field == null ? Field.Input.CHECKBOX : field.getInput(), false) : null;
        if (errorMessage == null) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }
}
