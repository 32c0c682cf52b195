package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import ru.taltavia.faktura.multibank.R;

/**
 * A control made of several text boxes (an address, a phone with its code): the boxes sit in the
 * container R.id.group_container under the control's label and error line.
 */
abstract class GroupControl extends ValidateControl {
    protected ViewGroup container;
    private boolean readOnly;

    GroupControl(Context context) {
        super(context);
    }

    GroupControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_group;
    }

    @Override
    protected void findViews() {
        container = findViewById(R.id.group_container);
    }

    /** A box of the group with the view id (0: a generated one), labelled nameRes. */
    protected TextboxControl addBox(int id, int nameRes, boolean required) {
        TextboxControl box = new TextboxControl(getContext());
        box.setId(id != 0 ? id : generateViewId());
        Field field = new Field(nameRes, null).setRequired(required);
        box.setField(field);
        box.setFragment(fragment);
        box.setCallable(this::onChangeEvent);
        container.addView(box);
        return box;
    }

    @Override
    public void setDefValue(String defValue) {
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ValidateControl) {
                ((ValidateControl) container.getChildAt(i)).setReadOnly(readOnly);
            }
        }
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    /** Every box checks itself, then the group's own validators run on the whole value. */
    @Override
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ValidateControl && container.getChildAt(i).getVisibility() == VISIBLE) {
                valid = ((ValidateControl) container.getChildAt(i)).validate() && valid;
            }
        }
        String errorMessage = checkValidators()
                ? Validator.validate(getContext(), validators, getValue(), Field.Input.TEXTBOX, false) : null;
        if (errorMessage != null) {
            showError(errorMessage);
            return false;
        }
        hideError();
        return valid;
    }
}
