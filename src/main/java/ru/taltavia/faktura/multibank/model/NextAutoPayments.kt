package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The dates (server format) and sums of a template's next autopayments. */
@Parcelize
class NextAutoPayments(
    var dates: ArrayList<String>? = null,
    var sum: Double? = null,
    var currency: Currency? = null,
) : Parcelable
