package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A deposit the bank offers to open, with its terms (one per currency or period). */
@Parcelize
class DepositProduct(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val bankName: String? = null,
    val terms: List<Term> = emptyList(),
) : Parcelable {

    /** One term of the deposit: currency, period, rate and amount limits. */
    @Parcelize
    class Term(
        val currency: Currency? = null,
        val periodDays: Int? = null,
        val rate: Double? = null,
        val minAmount: Double? = null,
        val maxAmount: Double? = null,
        val isReplenishable: Boolean = false,
        val isWithdrawable: Boolean = false,
    ) : Parcelable
}
