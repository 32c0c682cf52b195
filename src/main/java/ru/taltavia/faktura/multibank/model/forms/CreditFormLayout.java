package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.CreditUserForm;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.RadioGroup;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;

/**
 * One step (or nested block) of the loan application form: rows are built from typed fields, by
 * their type, with ids counted from a common start so the controls keep their ids when the form is
 * built again. A nested block has the key its values go to the server under.
 */
public class CreditFormLayout extends FormLayout implements Validate {

    /** The step of the form, for analytics. */
    public enum ScreenType {
        PERSON, ADDRESS, WORK, OTHER
    }

    /** How a row is shown. */
    public enum Type {
        TEXTBOX, MOBILEBOX, DATE, SEARCH_BY_ITEMS, SEARCH_ORG
    }

    private static int nextId;

    private ScreenType screenType;
    private String payReqKey;
    private DataDroidFragment fragment;

    public CreditFormLayout(Context context) {
        super(context);
    }

    public CreditFormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ids of the controls built from now on are counted from startId. */
    public static void setStartId(int startId) {
        nextId = startId;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    /** The key the block's values go under (null for a step); returns this layout. */
    public CreditFormLayout setFragment(DataDroidFragment fragment, String payReqKey) {
        this.fragment = fragment;
        this.payReqKey = payReqKey;
        if (getId() == NO_ID && payReqKey != null) {
            setId(nextId++);
        }
        return this;
    }

    public String getPayReqKey() {
        return payReqKey;
    }

    protected DataDroidFragment getFragment() {
        return fragment;
    }

    public TextView addCreditTitle(@StringRes int textRes) {
        return addColorTitle(textRes);
    }

    public ValidateControl addRow(Field field) {
        return addRow(field, 0, -1, null);
    }

    /** A row whose picker (a date's) is titled title. */
    public ValidateControl addRow(Field field, String title) {
        return addRow(field, 0, -1, title);
    }

    public ValidateControl addRow(Field field, int id, int index) {
        return addRow(field, id, index, null);
    }

    /** A row with the view id (0: a counted one) at the index among the children (-1: last). */
    public ValidateControl addRow(Field field, int id, int index, String title) {
        ValidateControl control = createControl(field);
        control.setId(id != 0 ? id : nextId++);
        setUp(control, field, fragment);
        if (index >= 0) {
            removeView(control);
            addToLayout(control, index);
        }
        if (control instanceof DateControl && !TextUtils.isEmpty(title) && TextUtils.isEmpty(control.getValue())) {
            ((DateControl) control).setHackTextOnControl(title);
        }
        return control;
    }

    /** The control for the field, by its type; a field with choices and no type is a combobox. */
    protected ValidateControl createControl(Field field) {
        Type type = field instanceof TypedField ? ((TypedField) field).getType() : null;
        Context context = getContext();
        if (type == Type.MOBILEBOX) {
            if (field.getMask() == null) {
                field.setMask(Field.PHONE_MASK);
            }
            return new MaskControl(context);
        }
        if (type == Type.DATE) {
            return new DateControl(context);
        }
        if (type == Type.SEARCH_BY_ITEMS) {
            return new SearchByItemsControl(context);
        }
        if (type == Type.SEARCH_ORG) {
            return new SearchItemControl(context);
        }
        List<? extends ComboboxAdapter.IItem> values = field.getValues();
        if (values != null && !values.isEmpty()) {
            return new ComboboxControl(context);
        }
        return new TextboxControl(context);
    }

    public CheckboxControl addCheckbox(Field field, int id) {
        CheckboxControl control = new CheckboxControl(getContext());
        control.setId(id != 0 ? id : nextId++);
        return setUp(control, field, fragment);
    }

    /** The address under reqKey, with the view id (0: a counted one) and a label (0: none). */
    public AddressControl addAddress(CreditUserForm.Address address, String reqKey, int id, @StringRes int nameRes) {
        AddressControl control = new AddressControl(getContext());
        control.setId(id != 0 ? id : nextId++);
        setUp(control, null, fragment);
        control.setReqKey(reqKey);
        if (nameRes != 0) {
            control.setName(getContext().getString(nameRes));
        } else {
            control.hideName();
        }
        control.setAddress(address);
        return control;
    }

    /** A city phone: the code and the number, each under its key. */
    public CityPhoneControl addCityPhone(CreditUserForm.Field code, CreditUserForm.Field phone, @StringRes int nameRes,
                                         boolean required, String codeKey, String phoneKey) {
        CityPhoneControl control = new CityPhoneControl(getContext());
        control.setId(nextId++);
        setUp(control, null, fragment);
        control.setName(getContext().getString(nameRes));
        control.setPhone(code == null ? null : code.getValue(), phone == null ? null : phone.getValue(), codeKey, phoneKey);
        if (required) {
            control.addValidator(Validator.REQUIRED_VALIDATOR);
        }
        return control;
    }

    /** The "works / does not work" switch of the work step. */
    public WorkSwitchControl addWorkSwitchControl() {
        WorkSwitchControl control = new WorkSwitchControl(getContext());
        addView(control);
        return control;
    }

    /** The two choices "works" (R.id.workSwitch) and "does not work" (R.id.doNotWorkSwitch). */
    public static class WorkSwitchControl extends LinearLayout {
        private final RadioGroup radioGroup;

        public WorkSwitchControl(Context context) {
            super(context);
            setOrientation(VERTICAL);
            LayoutInflater.from(context).inflate(R.layout.form_work_switch, this, true);
            radioGroup = findViewById(R.id.working_radio_group);
        }

        public RadioGroup getWorkingRadioGroup() {
            return radioGroup;
        }
    }

    /** A field of the loan form with the way it is shown; its setters keep the type for chaining. */
    public static class TypedField extends Field {
        private Type type;

        public TypedField(@StringRes int nameRes, String reqKey) {
            super(nameRes, reqKey);
        }

        public Type getType() {
            return type;
        }

        public TypedField setType(Type type) {
            this.type = type;
            if (type == Type.DATE) {
                setInput(Input.DATE);
            } else if (type == Type.MOBILEBOX) {
                setInput(Input.MOBILEBOX);
            }
            return this;
        }

        /** A date that may not lie in the future (a birth, a registration, a stay since). */
        public TypedField setVariable(boolean variable) {
            if (variable) {
                addValidator(new NotFutureDateValidator());
            }
            return this;
        }

        @Override
        public TypedField setDefValue(String defValue) {
            super.setDefValue(defValue);
            return this;
        }

        @Override
        public TypedField setValues(List<? extends ComboboxAdapter.IItem> values) {
            super.setValues(values);
            return this;
        }

        @Override
        public TypedField setReadOnly(boolean readOnly) {
            super.setReadOnly(readOnly);
            return this;
        }

        @Override
        public TypedField setRequired() {
            super.setRequired();
            return this;
        }

        @Override
        public TypedField setRequired(boolean required) {
            super.setRequired(required);
            return this;
        }

        @Override
        public TypedField setDigitOnly() {
            super.setDigitOnly();
            return this;
        }

        @Override
        public TypedField setDigitOnly(boolean digitOnly) {
            super.setDigitOnly(digitOnly);
            return this;
        }

        @Override
        public TypedField setSum() {
            super.setSum();
            return this;
        }

        @Override
        public TypedField setInput(Input input) {
            super.setInput(input);
            return this;
        }

        @Override
        public TypedField addValidator(Validator validator) {
            super.addValidator(validator);
            return this;
        }

        @Override
        public TypedField addValidators(List<Validator> validators) {
            super.addValidators(validators);
            return this;
        }
    }

    /** Refuses a date (dd.MM.yyyy) after today. */
    static class NotFutureDateValidator extends Validator {

        NotFutureDateValidator() {
            super(ValidatorType.SPECIFIC, null, null);
        }

        @Override
        protected String specificValidate(String value) {
            Date date = TimeUtils.parseDateFromServer(value);
            if (date == null) {
                return null;
            }
            Calendar endOfToday = Calendar.getInstance();
            endOfToday.set(Calendar.HOUR_OF_DAY, 23);
            endOfToday.set(Calendar.MINUTE, 59);
            endOfToday.set(Calendar.SECOND, 59);
            return date.after(endOfToday.getTime())
                    ? FakturaApp.getContext().getString(R.string.validator_date_future) : null;
        }
    }
}
