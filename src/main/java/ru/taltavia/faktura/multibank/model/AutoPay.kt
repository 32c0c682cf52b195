package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The autopayment of a template: whether it runs, its period and the next payments. */
@Parcelize
class AutoPay(
    var isActive: Boolean = false,
    var periodStart: String = "",
    var periodEnd: String = "",
    var period: String? = null,
    var nextAutoPayments: NextAutoPayments? = null,
) : Parcelable
