package ru.taltavia.faktura.multibank.model.creditvariants

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.model.CreditProduct

/** The loan variants offered to the client, with the products they belong to. */
@Parcelize
class CreditVariantsTO(
    val creditProducts: List<CreditProduct>? = null,
    val mainVariant: MainCreditVariant? = null,
) : Parcelable
