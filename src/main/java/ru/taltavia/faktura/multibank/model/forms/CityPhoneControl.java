package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import ru.taltavia.faktura.multibank.R;

/**
 * A city phone: the area code and the number, two digit boxes. The control's value is the number,
 * sent under the number's key; the code is read with {@link #getCode()} under {@link #getCodeKey()}.
 */
public class CityPhoneControl extends GroupControl {
    private TextboxControl code;
    private TextboxControl phone;
    private String codeKey;

    public CityPhoneControl(Context context) {
        super(context);
    }

    public CityPhoneControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        code = addBox(0, R.string.city_phone_code, false);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setMaxLength(5);
        phone = addBox(0, R.string.city_phone_number, false);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setMaxLength(7);
    }

    public void setPhone(String codeValue, String phoneValue, String codeKey, String phoneKey) {
        this.codeKey = codeKey;
        setReqKey(phoneKey);
        code.setValue(codeValue);
        phone.setValue(phoneValue);
    }

    public String getCode() {
        return code.getValue();
    }

    public String getCodeKey() {
        return codeKey;
    }

    @Override
    public String getValue() {
        return phone.getValue();
    }

    /** A number needs its code (and a code its number). */
    @Override
    public boolean validate() {
        boolean valid = super.validate();
        if (valid && (code.isEmpty() != phone.isEmpty())) {
            showError(getContext().getString(R.string.city_phone_incomplete));
            return false;
        }
        return valid;
    }
}
