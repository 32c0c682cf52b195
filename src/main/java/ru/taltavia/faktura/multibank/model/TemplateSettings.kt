package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What may be changed in a template, and its autopayment. */
@Parcelize
class TemplateSettings(
    var isCanChangeName: Boolean = false,
    var isCanChangeSmsCode: Boolean = false,
    var isCanChangeSchedule: Boolean = false,
    var isCanDelete: Boolean = false,
    var smsCode: String? = null,
    var autoPay: AutoPay? = null,
) : Parcelable
