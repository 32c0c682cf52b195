package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The editable settings of a template, sent to the server when they differ from the template's. */
@Parcelize
class TemplateServiceSettings(
    var templateId: Long? = null,
    var name: String? = null,
    var smsCode: String? = null,
    var autoPay: AutoPay? = null,
) : Parcelable {

    var autoPayActive: Boolean
        get() = autoPay?.isActive == true
        set(value) {
            val current = autoPay ?: AutoPay().also { autoPay = it }
            current.isActive = value
        }

    /** True when the name, the SMS code or the autopay state differs from the template's. */
    fun needSendToRequest(template: Template): Boolean {
        val settings = template.settings
        return name != template.name
                || (smsCode ?: "") != (settings?.smsCode ?: "")
                || autoPayActive != (settings?.autoPay?.isActive == true)
    }

    /** Writes these settings into the template, as the server now holds them. */
    fun mergeWithTemplate(template: Template) {
        template.name = name
        val settings = template.settings ?: TemplateSettings().also { template.settings = it }
        settings.smsCode = smsCode
        settings.autoPay = autoPay
    }

    companion object {
        @JvmStatic
        fun fromTemplate(template: Template) = TemplateServiceSettings(
            template.id,
            template.name,
            template.settings?.smsCode,
            template.settings?.autoPay?.let {
                AutoPay(it.isActive, it.periodStart, it.periodEnd, it.period, it.nextAutoPayments)
            }
        )
    }
}
