package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/**
 * The column a form is built in: controls are added one under another, found again by their
 * field's request key, and validated together.
 */
public class FormLayout extends LinearLayout {

    public FormLayout(Context context) {
        this(context, null);
    }

    public FormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.form_top_space), getPaddingRight(), getPaddingBottom());
    }

    /** The form starts right at the top, without the gap above its first control. */
    public void hideTopSpace() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    /** Adds a switch for the field; it runs its limit controls for the fragment. */
    public TrnSwitchControl addSwitchControl(Field field, DataDroidFragment fragment) {
        TrnSwitchControl control = new TrnSwitchControl(getContext());
        control.setFragment(fragment);
        control.setField(field);
        addView(control);
        return control;
    }

    /** The control whose field goes to the server under reqKey, or null. */
    public ValidateControl getValidateControl(String reqKey) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ValidateControl && reqKey != null && reqKey.equals(((ValidateControl) view).getReqKey())) {
                return (ValidateControl) view;
            }
        }
        return null;
    }

    /** Validates every visible control (each shows its own error); true when all pass. */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE && view instanceof Validate) {
                valid = ((Validate) view).validate() && valid;
            }
        }
        return valid;
    }
}
