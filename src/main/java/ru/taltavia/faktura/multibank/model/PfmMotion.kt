package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One movement of money inside an operation (debit, fee, hold...): its name, date and sum. */
@Parcelize
class PfmMotion(
    val id: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val date: String? = null,
    val amount: Double = 0.0,
    val currency: Currency? = null,
    val state: String? = null,
) : Parcelable
