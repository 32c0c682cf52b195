/*
 * Masked input box whose '_' slots take the entered characters; setField uses the field's mask, or
 * the phone mask when the field has none. A field counts as a phone when its input is a mobile
 * kind or its mask is the phone mask. A phone box is then linked to the contact name and icon
 * views, and it shows the contacts button unless the field is read-only. The button hands this
 * control to FormFragment.actionWithPerms with READ_CONTACTS, and action starts a contact picker
 * whose result comes back under PICK_CONTACT.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;
import ru.taltavia.faktura.multibank.ui.view.MaskedEditText;
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils;

/**
 * A box with a mask ('_' a character to enter), by default the phone mask. A phone box shows the
 * contact the number belongs to and may pick a number from the contacts.
 */
public class MaskControl extends TextboxControl implements PermissionUtils.HostControl, MaskedEditText.OnContextMenuAction {

    protected MaskedEditText maskedValue;
    private TextView personName;
    private ImageView personIcon;
    private boolean phone;

    public MaskControl(Context context) {
        super(context);
    }

    public MaskControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_mask;
    }

    @Override
    protected void findViews() {
        maskedValue = findViewById(R.id.value);
        // The parent's value field points at the masked box, so inherited TextboxControl code
        // works on this same view.
        value = maskedValue;
        personName = findViewById(R.id.person_name);
        personIcon = findViewById(R.id.person_icon);
        maskedValue.setCharRepresentation('_');
        maskedValue.setOnContextMenuActionListener(this);
        // Focus changes are forwarded to the masked box's own onFocusChange.
        maskedValue.setOnFocusChangeListener((v, hasFocus) -> maskedValue.onFocusChange(hasFocus));
        // This control is the text watcher, so typing runs the afterTextChanged it inherits.
        maskedValue.addTextChangedListener(this);
        findViewById(R.id.contacts_btn).setOnClickListener(v -> {
            if (fragment instanceof FormFragment) {
                ((FormFragment) fragment).actionWithPerms(this);
            }
        });
    }

    @Override
    public void setField(Field f) {
        super.setField(f);
        String mask = TextUtils.isEmpty(f.getMask()) ? Field.PHONE_MASK : f.getMask();
        // A custom mask equal to PHONE_MASK makes the box a phone even when the input is not a
        // mobile kind.
        phone = f.getInput() == Field.Input.MOBILEBOX || f.getInput() == Field.Input.NEWMOBILEBOX || Field.PHONE_MASK.equals(mask);
        if (phone) {
            maskedValue.setPhoneMask(mask, true, false);
            maskedValue.setPersonControls(personName, personIcon);
            findViewById(R.id.contacts_btn).setVisibility(f.isReadOnly() ? GONE : VISIBLE);
        } else {
            // The third argument is true only when the field supplied its own mask.
            maskedValue.setMask(mask, f.isDigitOnly(), f.getMask() != null);
        }
        // The value is written only after the mask is set, because setValue fills the mask's
        // slots; this is why setDefValue is empty.
        if (!TextUtils.isEmpty(f.getDefValue())) {
            setValue(f.getDefValue());
        }
    }

    public MaskedEditText getValueField() {
        return maskedValue;
    }

    /** A pasted number is cut to its 10 digits and written from the first slot. */
    public void setNeedPastePhoneNumber(boolean need) {
        maskedValue.setNeedPastePhoneNumber(need);
    }

    /** Every slot is filled (a field from the server counts as filled). */
    public boolean isRawTextFillForValidate() {
        return maskedValue.isRawTextFillForValidate();
    }

    public TextView getPersonName() {
        return personName;
    }

    public ImageView getPersonIcon() {
        return personIcon;
    }

    /** The characters entered, without the mask (a phone: its 10 digits). */
    @Override
    public String getValue() {
        String text = maskedValue == null ? null : maskedValue.getValue();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** Writes a number (or any text) into the slots, as if typed. */
    @Override
    public void setValue(String text) {
        if (text == null) {
            maskedValue.clear();
            maskedValue.setText(phone ? Field.PHONE_MASK : null);
            return;
        }
        String digits = text;
        if (phone) {
            // For a phone, only the digits are kept, and a leading 7 or 8 of an 11-digit number is
            // dropped: "8 900 123-45-67" gives 89001234567 and then 9001234567.
            digits = text.replaceAll("[^0-9]", "");
            if (digits.length() == 11 && (digits.charAt(0) == '7' || digits.charAt(0) == '8')) {
                digits = digits.substring(1);
            }
        }
        // The box is reset to the bare mask, and the digits are inserted at position 0 so that the
        // masked box spreads them over the slots.
        maskedValue.clear();
        maskedValue.setText(phone ? Field.PHONE_MASK : null);
        maskedValue.getText().insert(0, digits);
    }

    @Override
    public void setDefValue(String defValue) {
        // the mask is set with the field; the value goes in after it (setField)
    }

    @Override
    public boolean validate() {
        String errorMessage = null;
        if (checkValidators()) {
            errorMessage = Validator.validate(getContext(), validators, getValue(),
                    field == null ? Field.Input.MOBILEBOX : field.getInput(), true);
        }
        // A value that passes the validators but leaves slots empty, such as 7 of 10 phone digits,
        // still fails with the regexp message.
        if (errorMessage == null && getValue() != null && !maskedValue.isRawTextFillForValidate()) {
            errorMessage = Validator.getRegexpMessage(null, getContext());
        }
        if (TextUtils.isEmpty(errorMessage)) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }

    @Override
    public void onPaste() {
        // A paste counts as a change, so listeners hear of it as they would of a typed edit.
        onChangeEvent();
    }

    // PermissionUtils.HostControl: picking a number from the contacts

    @Override
    public String getPermission() {
        return Manifest.permission.READ_CONTACTS;
    }

    @Override
    public int getDeniedText() {
        return R.string.forms_contacts_denied;
    }

    @Override
    public void action() {
        if (fragment != null) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            fragment.startActivityForResult(intent, FormFragment.PICK_CONTACT);
        }
    }
}
