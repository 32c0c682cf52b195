package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The preview of an SBP transfer (json/fpsTransfer): the payee's masked name and the commission. */
@Parcelize
class FpsTransfer(
    val pam: String? = null,
    val commission: Commission? = null,
) : Parcelable {

    @Parcelize
    class Commission(
        val commissionAmount: Double? = null,
        val commissionCurrency: Currency? = null,
        val totalAmount: Double? = null,
        val totalCurrency: Currency? = null,
    ) : Parcelable
}
