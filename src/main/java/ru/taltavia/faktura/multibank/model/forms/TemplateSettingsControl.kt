package ru.taltavia.faktura.multibank.model.forms

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.AutoPay
import ru.taltavia.faktura.multibank.model.NextAutoPayments
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment
import ru.taltavia.faktura.multibank.util.TimeUtils

/**
 * The editable settings of a template on its settings screen: the name, the code for SMS payments
 * and the autopayment (its switch opens the regular payment screen), with the next autopayments.
 * Each part is shown only when the template's settings allow changing it.
 */
class TemplateSettingsControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val nameView = EditText(context).apply { setHint(R.string.template_settings_name) }
    private val smsCodeHint = TextView(context)
    private val smsCodeView = EditText(context).apply {
        setHint(R.string.template_settings_sms_code)
        inputType = InputType.TYPE_CLASS_TEXT
    }
    private val autoPaySwitch = SwitchCompat(context).apply { setText(R.string.template_settings_autopay) }
    private val nextPaymentsView = TextView(context)

    private var template: Template? = null
    private var autoPay: AutoPay? = null
    private var fragment: Fragment? = null

    /** The sum of the template's payments may be changed at payment time (set by the regular payment screen). */
    var fsgAmountPayment: Boolean? = null
        private set

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(smsCodeHint)
        addView(smsCodeView)
        addView(autoPaySwitch)
        addView(nextPaymentsView)
        smsCodeHint.visibility = View.GONE
        smsCodeView.visibility = View.GONE
        autoPaySwitch.visibility = View.GONE
        nextPaymentsView.visibility = View.GONE
        // The switch does not change the autopayment by itself: it opens the regular payment
        // screen, which saves it and reports back through setAutoPaySettings.
        autoPaySwitch.setOnClickListener {
            autoPaySwitch.isChecked = autoPay?.isActive == true
            val host = fragment as? BaseFragment ?: return@setOnClickListener
            val settings = getTemplateServiceSettings()
            settings.autoPayActive = true
            host.innerClick(RegularPayFragment.newInstance(settings), host)
        }
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /** The phone the SMS payment codes are sent to, shown above the code field. */
    fun setSmsCodeNumber(phone: String?) {
        smsCodeHint.text = if (phone.isNullOrEmpty()) null else context.getString(R.string.template_settings_sms_phone, phone)
    }

    fun setTemplate(template: Template) {
        this.template = template
        val settings = template.settings
        nameView.setText(template.name)
        nameView.isEnabled = settings?.isCanChangeName == true
        val smsVisibility = if (settings?.isCanChangeSmsCode == true) View.VISIBLE else View.GONE
        smsCodeView.setText(settings?.smsCode)
        smsCodeView.visibility = smsVisibility
        smsCodeHint.visibility = if (smsCodeHint.text.isNullOrEmpty()) View.GONE else smsVisibility
        autoPaySwitch.visibility = if (settings?.isCanChangeSchedule == true) View.VISIBLE else View.GONE
        setAutoPaySettings(settings?.autoPay)
    }

    fun setAutoPaySettings(autoPay: AutoPay?) {
        this.autoPay = autoPay
        template?.settings?.autoPay = autoPay
        autoPaySwitch.isChecked = autoPay?.isActive == true
        setNextAutoPayments(autoPay?.nextAutoPayments)
    }

    fun setFsgInfo(fsgAmountPayment: Boolean?) {
        this.fsgAmountPayment = fsgAmountPayment
    }

    /** Lists the dates of the next autopayments; hidden while there are none. */
    fun setNextAutoPayments(nextAutoPayments: NextAutoPayments?) {
        autoPay?.nextAutoPayments = nextAutoPayments
        val dates = nextAutoPayments?.dates.orEmpty().map { date ->
            TimeUtils.parseDateFromServer(date)?.let { TimeUtils.formatUserDate(it.time) } ?: date
        }
        if (dates.isEmpty() || autoPay?.isActive != true) {
            nextPaymentsView.visibility = View.GONE
        } else {
            nextPaymentsView.text = context.getString(R.string.template_settings_next_payments, dates.joinToString(", "))
            nextPaymentsView.visibility = View.VISIBLE
        }
    }

    /** Removes the spaces around the name and the SMS code. */
    fun trimNames() {
        nameView.setText(nameView.text.toString().trim())
        smsCodeView.setText(smsCodeView.text.toString().trim())
    }

    /** The settings as the client has edited them, for the template on screen. */
    fun getTemplateServiceSettings(): TemplateServiceSettings = TemplateServiceSettings(
        template?.id,
        nameView.text.toString(),
        smsCodeView.text.toString().ifEmpty { null },
        autoPay?.let { AutoPay(it.isActive, it.periodStart, it.periodEnd, it.period, it.nextAutoPayments) },
    )
}
