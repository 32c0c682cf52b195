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

    /** For setMarginContainer: leave this margin as it is. */
    public static final int WITHOUT_CHANE_MARGIN = -1;

    /** Told when the value of a control changed; needRequest: the screen must ask the server again (an amount, an account). */
    public interface ChangeEventHost {
        void onChangeEvent(String fieldReqKey, boolean needRequest);
    }

    protected TextView name;
    protected TextView error;
    protected final List<Validator> validators = new ArrayList<>();
    protected Field field;
    protected DataDroidFragment fragment;
    protected Callable callable;
    protected ChangeListener changeListener;
    protected ChangeEventHost changeEventHost;
    /** The key the value goes to the server under, when set apart from the field's. */
    private String reqKey;
    private boolean hasReqKey;
    /** The value the control was shown with; see isValueChanged. */
    private String startValue;
    /** While set, errors are never shown (the control is checked elsewhere or only later). */
    private boolean errorHiddenHard;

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
        startValue = getValue();
    }

    /** The value differs from the one the control was shown with. */
    public boolean isValueChanged() {
        return !TextUtils.equals(startValue, getValue());
    }

    /** The control is shown (hidden fields are left out of the checks). */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setReqKey(String reqKey) {
        this.reqKey = reqKey;
        hasReqKey = true;
    }

    public void addValidator(Validator validator) {
        if (validator != null) {
            validators.add(validator);
        }
    }

    public void clearValidators() {
        validators.clear();
    }

    public List<Validator> getValidators() {
        return validators;
    }

    /** Shows another label. */
    public void setName(String text) {
        if (name != null) {
            name.setText(text);
            name.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    public void hideName() {
        if (name != null) {
            name.setVisibility(GONE);
        }
    }

    /** The label in the accent colour of the form titles. */
    public ValidateControl setColorTitle() {
        if (name != null) {
            name.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.forms_title));
        }
        return this;
    }

    /** The label as large as a form title. */
    public void setBigTitle() {
        if (name != null) {
            name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /** Margins around the control; WITHOUT_CHANE_MARGIN keeps one as it is. */
    public void setMarginContainer(int left, int top, int right, int bottom) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        MarginLayoutParams margins = params instanceof MarginLayoutParams ? (MarginLayoutParams) params
                : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        margins.setMargins(left == WITHOUT_CHANE_MARGIN ? margins.leftMargin : left,
                top == WITHOUT_CHANE_MARGIN ? margins.topMargin : top,
                right == WITHOUT_CHANE_MARGIN ? margins.rightMargin : right,
                bottom == WITHOUT_CHANE_MARGIN ? margins.bottomMargin : bottom);
        setLayoutParams(margins);
    }

    /** Errors of this control are not shown from now on (the check still counts). */
    public void hideErrorHard() {
        errorHiddenHard = true;
        hideError();
    }

    /** Runs the callable as if the value had changed. */
    public void callMethodToPass() {
        if (callable != null) {
            callable.methodToPass();
        }
    }

    public void setChangeEventHost(ChangeEventHost changeEventHost) {
        this.changeEventHost = changeEventHost;
    }

    public Callable getCallable() {
        return callable;
    }

    public Field getField() {
        return field;
    }

    public String getReqKey() {
        if (hasReqKey) {
            return reqKey;
        }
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

    public void showError(String message) {
        if (error != null && !errorHiddenHard) {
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
        if (changeEventHost != null) {
            changeEventHost.onChangeEvent(getReqKey(), field != null && (field.isSum() || field.getAccountComboboxType() != null));
        }
    }
}
