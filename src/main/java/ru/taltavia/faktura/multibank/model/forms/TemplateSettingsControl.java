package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.AutoPay;
import ru.taltavia.faktura.multibank.model.NextAutoPayments;
import ru.taltavia.faktura.multibank.model.Template;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;
import ru.taltavia.faktura.multibank.model.TemplateSettings;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment;

/**
 * The editable settings of a template on its settings screen: the name, the SMS code (sent to the
 * bank's SMS number) and the autopayment, which opens its own screen. Fields the template's
 * settings do not let change are read-only.
 */
public class TemplateSettingsControl extends LinearLayout {

    private final EditText name;
    private final EditText smsCode;
    private final TextView smsCodeNumber;
    private final TextView autoPayState;
    private final TextView nextAutoPayments;

    @Nullable
    private Template template;
    @Nullable
    private AutoPay autoPay;
    @Nullable
    private Boolean fsgAmountPayment;
    @Nullable
    private BaseFragment fragment;

    public TemplateSettingsControl(Context context) {
        this(context, null);
    }

    public TemplateSettingsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new EditText(context);
        name.setHint(R.string.uipay_template_name_title);
        name.setSingleLine(true);
        addView(name);
        smsCode = new EditText(context);
        smsCode.setHint(R.string.uipay_sms_code);
        smsCode.setSingleLine(true);
        addView(smsCode);
        smsCodeNumber = new TextView(context);
        addView(smsCodeNumber);
        autoPayState = new TextView(context);
        addView(autoPayState);
        nextAutoPayments = new TextView(context);
        addView(nextAutoPayments);
        autoPayState.setOnClickListener(v -> openAutoPay());
        setSmsCodeNumber(null);
        setNextAutoPayments(null);
    }

    /** The bank's number the SMS code is sent to; the line is hidden without one. */
    public void setSmsCodeNumber(@Nullable String phoneNumber) {
        smsCodeNumber.setText(TextUtils.isEmpty(phoneNumber) ? null
                : getContext().getString(R.string.template_sms_code_number, phoneNumber));
        smsCodeNumber.setVisibility(TextUtils.isEmpty(phoneNumber) ? GONE : VISIBLE);
    }

    /** The screen showing this control: it opens the autopayment screen and takes its result. */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setTemplate(Template template) {
        this.template = template;
        TemplateSettings settings = template.getSettings();
        name.setText(template.getName());
        name.setEnabled(settings != null && settings.isCanChangeName());
        smsCode.setText(settings == null ? null : settings.getSmsCode());
        smsCode.setEnabled(settings != null && settings.isCanChangeSmsCode());
        setAutoPaySettings(settings == null ? null : settings.getAutoPay());
        autoPayState.setEnabled(settings != null && settings.isCanChangeSchedule());
    }

    /** The settings as edited here, for the template shown. */
    public TemplateServiceSettings getTemplateServiceSettings() {
        TemplateServiceSettings result = template == null ? new TemplateServiceSettings()
                : TemplateServiceSettings.fromTemplate(template);
        result.setName(name.getText().toString());
        String code = smsCode.getText().toString();
        result.setSmsCode(code.isEmpty() ? null : code);
        result.setAutoPay(autoPay);
        return result;
    }

    public void trimNames() {
        name.setText(name.getText().toString().trim());
        smsCode.setText(smsCode.getText().toString().trim());
    }

    public void setAutoPaySettings(@Nullable AutoPay autoPay) {
        this.autoPay = autoPay;
        boolean active = autoPay != null && autoPay.isActive();
        autoPayState.setText(active ? R.string.regular_pay_active : R.string.edit_autopayment_disabled);
        setNextAutoPayments(active ? autoPay.getNextAutoPayments() : null);
    }

    public void setFsgInfo(@Nullable Boolean fsgAmountPayment) {
        this.fsgAmountPayment = fsgAmountPayment;
    }

    @Nullable
    public Boolean getFsgAmountPayment() {
        return fsgAmountPayment;
    }

    /** The dates of the next autopayments; the line is hidden without any. */
    public void setNextAutoPayments(@Nullable NextAutoPayments payments) {
        if (autoPay != null && payments != null) {
            autoPay.setNextAutoPayments(payments);
        }
        boolean show = payments != null && payments.getDates() != null && !payments.getDates().isEmpty();
        nextAutoPayments.setText(show ? getContext().getString(R.string.template_next_auto_payments,
                TextUtils.join(", ", payments.getDates())) : null);
        nextAutoPayments.setVisibility(show ? VISIBLE : GONE);
    }

    private void openAutoPay() {
        if (fragment != null && template != null) {
            fragment.innerClick(RegularPayFragment.newInstance(getTemplateServiceSettings()), fragment);
        }
    }
}
