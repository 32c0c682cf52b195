package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.model.forms.SelectItem

/** The terms of an account product in one currency: entry amount, top-ups, debits, minimum balance. */
@Parcelize
class AccountProductTerm(
    val currency: Currency? = null,
    val accountsForOpen: ArrayList<SelectItem>? = null,
    val minEntryAmount: Double? = null,
    val minEntryCurrency: Currency? = null,
    val maxEntryAmount: Double? = null,
    val maxEntryCurrency: Currency? = null,
    val minCreditAmount: Double? = null,
    val minCreditCurrency: Currency? = null,
    val maxCreditAmount: Double? = null,
    val maxCreditCurrency: Currency? = null,
    val minBalanceAmount: Double? = null,
    val minBalanceCurrency: Currency? = null,
    val minBalancePercent: Double? = null,
    val isCreditEnabled: Boolean? = null,
    val isDebitEnabled: Boolean? = null,
) : Parcelable {

    /** The entry amount is fixed when its minimum and maximum are the same sum in the same currency. */
    fun hasStaticEntryAmount(): Boolean =
        minEntryAmount != null && minEntryAmount == maxEntryAmount && minEntryCurrency == maxEntryCurrency
}
