package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A loan application the client has sent, its state and the insurance payment schedule. */
@Parcelize
class CreditApplication(
    val id: String? = null,
    val number: String? = null,
    val productName: String? = null,
    val date: String? = null,
    val amount: Double? = null,
    val currency: Currency? = null,
    val status: String? = null,
    val schedule: ArrayList<SchedulePayment>? = null,
) : Parcelable {

    /** One payment of a schedule: its date (view format) and sum. */
    @Parcelize
    class SchedulePayment(val date: String? = null, val amount: Double? = null) : Parcelable
}
