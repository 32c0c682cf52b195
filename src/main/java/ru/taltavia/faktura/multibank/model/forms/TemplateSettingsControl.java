package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.AutoPay;
import ru.taltavia.faktura.multibank.model.NextAutoPayments;
import ru.taltavia.faktura.multibank.model.Template;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;
import ru.taltavia.faktura.multibank.model.TemplateSettings;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment;
import ru.taltavia.faktura.multibank.util.TimeUtils;

/**
 * The editable settings of a template on its settings screen: the name, the code for SMS payments
 * and the autopayment (its switch opens the regular payment screen), with the next autopayments.
 * Each part is shown only when the template's settings allow changing it.
 */
public class TemplateSettingsControl extends LinearLayout {

    private final EditText nameView;
    private final TextView smsCodeHint;
    private final EditText smsCodeView;
    private final SwitchCompat autoPaySwitch;
    private final TextView nextPaymentsView;

    private Template template;
    private AutoPay autoPay;
    private Fragment fragment;
    private Boolean fsgAmountPayment;

    public TemplateSettingsControl(Context context) {
        this(context, null);
    }

    public TemplateSettingsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new EditText(context);
        nameView.setHint(R.string.template_settings_name);
        smsCodeHint = new TextView(context);
        smsCodeView = new EditText(context);
        smsCodeView.setHint(R.string.template_settings_sms_code);
        smsCodeView.setInputType(InputType.TYPE_CLASS_TEXT);
        autoPaySwitch = new SwitchCompat(context);
        autoPaySwitch.setText(R.string.template_settings_autopay);
        nextPaymentsView = new TextView(context);
        addView(nameView);
        addView(smsCodeHint);
        addView(smsCodeView);
        addView(autoPaySwitch);
        addView(nextPaymentsView);
        smsCodeHint.setVisibility(GONE);
        smsCodeView.setVisibility(GONE);
        autoPaySwitch.setVisibility(GONE);
        nextPaymentsView.setVisibility(GONE);
        // The switch does not change the autopayment by itself: it opens the regular payment
        // screen, which saves it and reports back through setAutoPaySettings.
        autoPaySwitch.setOnClickListener(v -> {
            autoPaySwitch.setChecked(autoPay != null && autoPay.isActive());
            if (fragment instanceof BaseFragment) {
                TemplateServiceSettings settings = getTemplateServiceSettings();
                settings.setAutoPayActive(true);
                ((BaseFragment) fragment).innerClick(RegularPayFragment.Companion.newInstance(settings), fragment);
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The phone the SMS payment codes are sent to, shown above the code field. */
    public void setSmsCodeNumber(String phone) {
        smsCodeHint.setText(TextUtils.isEmpty(phone) ? null
                : getContext().getString(R.string.template_settings_sms_phone, phone));
    }

    public void setTemplate(Template template) {
        this.template = template;
        TemplateSettings settings = template.getSettings();
        nameView.setText(template.getName());
        nameView.setEnabled(settings != null && settings.isCanChangeName());
        int smsVisibility = settings != null && settings.isCanChangeSmsCode() ? VISIBLE : GONE;
        smsCodeView.setText(settings == null ? null : settings.getSmsCode());
        smsCodeView.setVisibility(smsVisibility);
        smsCodeHint.setVisibility(TextUtils.isEmpty(smsCodeHint.getText()) ? GONE : smsVisibility);
        autoPaySwitch.setVisibility(settings != null && settings.isCanChangeSchedule() ? VISIBLE : GONE);
        setAutoPaySettings(settings == null ? null : settings.getAutoPay());
    }

    public void setAutoPaySettings(AutoPay autoPay) {
        this.autoPay = autoPay;
        if (template != null && template.getSettings() != null) {
            template.getSettings().setAutoPay(autoPay);
        }
        autoPaySwitch.setChecked(autoPay != null && autoPay.isActive());
        setNextAutoPayments(autoPay == null ? null : autoPay.getNextAutoPayments());
    }

    public void setFsgInfo(Boolean fsgAmountPayment) {
        this.fsgAmountPayment = fsgAmountPayment;
    }

    /** The sum of the template's payments may be changed at payment time (set by the regular payment screen). */
    public Boolean getFsgAmountPayment() {
        return fsgAmountPayment;
    }

    /** Lists the dates of the next autopayments; hidden while there are none or autopay is off. */
    public void setNextAutoPayments(NextAutoPayments nextAutoPayments) {
        if (autoPay != null) autoPay.setNextAutoPayments(nextAutoPayments);
        List<String> dates = new ArrayList<>();
        if (nextAutoPayments != null && nextAutoPayments.getDates() != null) {
            for (String date : nextAutoPayments.getDates()) {
                Date parsed = TimeUtils.INSTANCE.parseDateFromServer(date);
                dates.add(parsed == null ? date : TimeUtils.INSTANCE.formatUserDate(parsed.getTime()));
            }
        }
        if (dates.isEmpty() || autoPay == null || !autoPay.isActive()) {
            nextPaymentsView.setVisibility(GONE);
        } else {
            nextPaymentsView.setText(getContext().getString(R.string.template_settings_next_payments,
                    TextUtils.join(", ", dates)));
            nextPaymentsView.setVisibility(VISIBLE);
        }
    }

    /** Removes the spaces around the name and the SMS code. */
    public void trimNames() {
        nameView.setText(nameView.getText().toString().trim());
        smsCodeView.setText(smsCodeView.getText().toString().trim());
    }

    /** The settings as the client has edited them, for the template on screen. */
    public TemplateServiceSettings getTemplateServiceSettings() {
        String smsCode = smsCodeView.getText().toString();
        AutoPay autoPayCopy = autoPay == null ? null : new AutoPay(autoPay.isActive(), autoPay.getPeriodStart(),
                autoPay.getPeriodEnd(), autoPay.getPeriod(), autoPay.getNextAutoPayments());
        return new TemplateServiceSettings(template == null ? null : template.getId(),
                nameView.getText().toString(), smsCode.isEmpty() ? null : smsCode, autoPayCopy);
    }
}
