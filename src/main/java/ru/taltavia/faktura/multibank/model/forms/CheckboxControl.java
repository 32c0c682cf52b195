package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import ru.taltavia.faktura.multibank.R;

/** A checkbox (or, in subclasses, a switch: the view R.id.compound_button); its value is "true" or "false". */
public class CheckboxControl extends ValidateControl implements CompoundButton.OnCheckedChangeListener {

    protected CompoundButton compoundButton;
    /** Shown when the box must be ticked and is not (an agreement); null: no such check. */
    private String validateText;
    private CompoundButton.OnCheckedChangeListener listener;
    /** The id of the agreement (credit bureau consent...) this box stands for, or null. */
    private Long agreementId;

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
        if (f.getInput() == Field.Input.AGREEMENT) {
            setAgreementText(f.getName(getContext()), false, Boolean.parseBoolean(f.getDefValue()));
            return;
        }
        compoundButton.setText(f.getName(getContext()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hideError();
        onChangeEvent();
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /** The box must be ticked; the text is the error shown otherwise. */
    public CheckboxControl setValidateText(String validateText) {
        this.validateText = validateText;
        return this;
    }

    public Long getAgreementId() {
        return agreementId;
    }

    /**
     * A consent whose title links to its document: tapping the title asks the host to show the
     * document of type link; the box stands for the agreement with the id.
     */
    public void setCreditAgreementBkiText(String title, String link, Long agreementId,
                                          ru.taltavia.faktura.multibank.ui.ClickableSpanForCreditAgreementBki.Callback host) {
        this.agreementId = agreementId;
        android.text.SpannableString text = new android.text.SpannableString(title == null ? "" : title);
        text.setSpan(new ru.taltavia.faktura.multibank.ui.ClickableSpanForCreditAgreementBki(link, host), 0, text.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        compoundButton.setText(text);
        compoundButton.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** No gap above the box. */
    public CheckboxControl hideSpace() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        return this;
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The agreement's text (html, its links open); required: it must be ticked, checked: it
     * starts ticked.
     */
    public void setAgreementText(String text, boolean required, boolean checked) {
        compoundButton.setText(text == null ? null : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
        compoundButton.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        compoundButton.setChecked(checked);
        if (required && validateText == null) {
            validateText = getContext().getString(R.string.empty_field);
        }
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
        if (errorMessage == null && validateText != null && !isChecked()) {
            errorMessage = validateText;
        }
        if (errorMessage == null) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }
}
