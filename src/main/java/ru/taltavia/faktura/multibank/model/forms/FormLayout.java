package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.model.CreditAgreementRequestData;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.SearchItemFragment;

/**
 * The column a form is built in: controls are added one under another, found again by their
 * field's request key, and validated together.
 */
public class FormLayout extends LinearLayout implements SearchItemFragment.Host {

    /** Set while the screen fills the controls itself, so their change callbacks can tell. */
    private boolean updating;
    /** The layout's fixed controls are not yet filled by the screen (see holdsFixedControls). */
    private boolean awaitingFill;
    /** validate scrolls to the first control that failed. */
    private boolean fixValidatePosition;
    /** validate moves the focus to the first control that failed. */
    private boolean withHardRequestFocus;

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

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
        if (updating) awaitingFill = false;
    }

    /** The form has no control yet, or holds only its layout's fixed controls, not yet filled. */
    public boolean emptyForm() {
        return getChildCount() == 0 || awaitingFill;
    }

    /** The layout holds its screen's fixed controls: the form counts as empty until the screen fills them. */
    public void holdsFixedControls() {
        awaitingFill = true;
    }

    /** Removes every control. */
    public void clearForm() {
        removeAllViews();
    }

    /** From now on a failed validate scrolls the screen to the first control that failed. */
    public void fixValidatePosition() {
        fixValidatePosition = true;
    }

    public void setWithHardRequestFocus(boolean withHardRequestFocus) {
        this.withHardRequestFocus = withHardRequestFocus;
    }

    /** The view with the id anywhere in the form (nested layouts too), or null. */
    @Override
    public View getChildById(int id) {
        return findViewById(id);
    }

    /** Adds a control for the field, set up for the fragment: its change listeners are the fragment's. */
    protected <T extends ValidateControl> T setUp(T control, Field field, DataDroidFragment fragment) {
        if (control.getId() == NO_ID) {
            control.setId(View.generateViewId());
        }
        control.setFragment(fragment);
        if (fragment instanceof ChangeListener) {
            control.setChangeListener((ChangeListener) fragment);
        }
        if (fragment instanceof ValidateControl.ChangeEventHost) {
            control.setChangeEventHost((ValidateControl.ChangeEventHost) fragment);
        }
        if (field != null) {
            control.setField(field);
        }
        addView(control);
        return control;
    }

    public <T extends ValidateControl> T addControl(T control, Field field) {
        return setUp(control, field, null);
    }

    /** Adds the control with the fragment as its host (dialogs, permissions, listeners). */
    public <T extends ValidateControl> T addAllOptions(T control, Field field, DataDroidFragment fragment) {
        return setUp(control, field, fragment);
    }

    public TextboxControl addTextbox(Field field) {
        return addTextbox(field, null);
    }

    public TextboxControl addTextbox(Field field, DataDroidFragment fragment) {
        return setUp(new TextboxControl(getContext()), field, fragment);
    }

    /** An account number box: digits, at most 20 of them. */
    public TextboxControl addAccountTextbox(Field field, boolean account20only) {
        TextboxControl control = addTextbox(field);
        control.setMaxLength(20);
        return control;
    }

    public MaskControl addMaskedTextbox(Field field, DataDroidFragment fragment) {
        return setUp(new MaskControl(getContext()), field, fragment);
    }

    public CheckboxControl addCheckbox(Field field, DataDroidFragment fragment) {
        return setUp(new CheckboxControl(getContext()), field, fragment);
    }

    public ComboboxControl addCombobox(Field field) {
        return addCombobox(field, null);
    }

    public ComboboxControl addCombobox(Field field, DataDroidFragment fragment) {
        return setUp(new ComboboxControl(getContext()), field, fragment);
    }

    /** The accounts and cards the field's kind allows, from the fragment's accounts helper. */
    public AccountsControl addAccountsControl(Field field, DataDroidFragment fragment) throws NoPayAccountsException {
        AccountsControl control = setUp(new AccountsControl(getContext()), null, fragment);
        control.setField(field);
        control.addToAccountsRequestHelper(fragment, null);
        return control;
    }

    /** A box that offers what was entered before under recentKey and searches as the user types. */
    public SearchItemControl addAutoComplete(Field field, DataDroidFragment fragment) {
        return addAutoComplete(field, null, fragment);
    }

    public SearchItemControl addAutoComplete(Field field, String recentKey, DataDroidFragment fragment) {
        SearchItemControl control = new SearchItemControl(getContext());
        control.setRecentKey(recentKey);
        return setUp(control, field, fragment);
    }

    /** Adds a control for each field, by the field's input. */
    public void createForm(List<Field> fields, DataDroidFragment fragment) {
        if (fields == null) {
            return;
        }
        for (Field field : fields) {
            switch (field.getInput()) {
                case CHECKBOX:
                case AGREEMENT:
                    addCheckbox(field, fragment);
                    break;
                case DATE:
                    setUp(new DateControl(getContext()), field, fragment);
                    break;
                case COMBOBOX:
                    addCombobox(field, fragment);
                    break;
                case MOBILEBOX:
                case NEWMOBILEBOX:
                    if (field.getMask() == null) {
                        field.setMask(Field.PHONE_MASK);
                    }
                    addMaskedTextbox(field, fragment);
                    break;
                default:
                    if (!TextUtils.isEmpty(field.getMask())) {
                        addMaskedTextbox(field, fragment);
                    } else {
                        addTextbox(field, fragment);
                    }
            }
        }
    }

    /** Plain text (html already turned into spans may come); null gives an empty line to fill later. */
    public TextView addText(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.text_3D4047));
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TextView addTitle(@StringRes int textRes) {
        TextView view = addText(getContext().getString(textRes));
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.text_9397A1_60));
        return view;
    }

    public TextView addMediumTitle(@StringRes int textRes) {
        TextView view = addText(getContext().getString(textRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTypeface(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL));
        return view;
    }

    public TextView addColorTitle(@StringRes int textRes) {
        TextView view = addText(getContext().getString(textRes));
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.forms_title));
        return view;
    }

    public TextView addColorTitle(@StringRes int textRes, @StyleRes int style) {
        TextView view = addColorTitle(textRes);
        TextViewCompat.setTextAppearance(view, style);
        return view;
    }

    /** The title at the index among the children. */
    public TextView addColorTitle(@StringRes int textRes, @StyleRes int style, int index) {
        TextView view = addColorTitle(textRes, style);
        removeView(view);
        addView(view, index);
        return view;
    }

    public void addToLayout(View view) {
        if (view != null) {
            addView(view);
        }
    }

    public void addToLayout(View view, int index) {
        if (view != null) {
            addView(view, Math.max(0, Math.min(index, getChildCount())));
        }
    }

    /**
     * What the form sends: the value of every visible control with a request key, nested
     * layouts included, in the order they are shown.
     */
    public List<FieldToServer> getFields() {
        List<FieldToServer> list = new ArrayList<>();
        collectFields(this, list);
        return list;
    }

    private static void collectFields(ViewGroup group, List<FieldToServer> list) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof ValidateControl) {
                String reqKey = ((ValidateControl) view).getReqKey();
                if (!TextUtils.isEmpty(reqKey)) {
                    list.add(new FieldToServer(reqKey, ((ValidateControl) view).getValue()));
                }
            } else if (view instanceof ViewGroup) {
                collectFields((ViewGroup) view, list);
            }
        }
    }

    /** The agreements (checkboxes) of the form: whether each is ticked, by its id. */
    public ArrayList<CreditAgreementRequestData> getAllAgreements() {
        ArrayList<CreditAgreementRequestData> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof CheckboxControl && ((CheckboxControl) view).getAgreementId() != null) {
                list.add(new CreditAgreementRequestData(((CheckboxControl) view).isChecked(), ((CheckboxControl) view).getAgreementId()));
            }
        }
        return list;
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
        View firstFailed = null;
        List<View> views = new ArrayList<>();
        collectValidates(this, views);
        for (View view : views) {
            if (view.getVisibility() == VISIBLE && view instanceof Validate) {
                boolean viewValid = ((Validate) view).validate();
                if (!viewValid && firstFailed == null) {
                    firstFailed = view;
                }
                valid = viewValid && valid;
            }
        }
        if (firstFailed != null) {
            if (withHardRequestFocus) {
                firstFailed.requestFocus();
            }
            if (fixValidatePosition || withHardRequestFocus) {
                firstFailed.requestRectangleOnScreen(new Rect(0, 0, firstFailed.getWidth(), firstFailed.getHeight()), false);
            }
        }
        return valid;
    }

    private static void collectValidates(ViewGroup group, List<View> list) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof Validate) {
                list.add(view);
            } else if (view instanceof ViewGroup) {
                collectValidates((ViewGroup) view, list);
            }
        }
    }
}
