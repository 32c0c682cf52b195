package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/**
 * Base of the form controls: inflates the control's layout (its label is the view R.id.name, its
 * error line R.id.error, both optional), holds the field it shows and that field's validators, and
 * tells the callable and the change listener when the value changes.
 */
public abstract class ValidateControl extends LinearLayout implements Validate {

    protected TextView name;
    protected TextView error;
    protected final List<Validator> validators = new ArrayList<>();
    protected Field field;
    protected DataDroidFragment fragment;
    protected Callable callable;
    protected ChangeListener changeListener;

    public ValidateControl(Context context) {
        this(context, null);
    }

    public ValidateControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidateControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initializeViews(context);
    }

    protected void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        name = findViewById(R.id.name);
        error = findViewById(R.id.error);
        findViews();
    }

    protected abstract int getLayout();

    protected abstract void findViews();

    public abstract void setDefValue(String defValue);

    public abstract void setReadOnly(boolean readOnly);

    public abstract boolean isReadOnly();

    public abstract String getValue();

    /** Shows the field: its label, default value, read-only state; its validators replace the control's. */
    public void setField(Field f) {
        field = f;
        validators.clear();
        validators.addAll(f.getValidators());
        if (name != null) {
            name.setText(f.getName(getContext()));
        }
        setDefValue(f.getDefValue());
        setReadOnly(f.isReadOnly());
    }

    public Field getField() {
        return field;
    }

    public String getReqKey() {
        return field == null ? null : field.getReqKey();
    }

    public void setFragment(DataDroidFragment fragment) {
        this.fragment = fragment;
    }

    public void setCallable(Callable callable) {
        this.callable = callable;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** The control has checks to run. */
    protected boolean checkValidators() {
        return !validators.isEmpty();
    }

    /** Checks a value already entered; an empty control only loses its error. */
    public boolean validateSoft() {
        if (TextUtils.isEmpty(getValue())) {
            hideError();
            return true;
        }
        return validate();
    }

    protected void showError(String message) {
        if (error != null) {
            error.setText(message);
            error.setVisibility(VISIBLE);
        }
    }

    protected void hideError() {
        if (error != null) {
            error.setText(null);
            error.setVisibility(GONE);
        }
    }

    /** The value changed: the callable and the change listener are told. */
    protected void onChangeEvent() {
        if (callable != null) {
            callable.methodToPass();
        }
        if (changeListener != null) {
            changeListener.methodToPass(getId());
        }
    }
}
