package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An account the bank offers to open (product showcase). */
@Parcelize
class AccountProduct(
    val id: Long = 0,
    val name: String? = null,
    val description: String? = null,
    val bankName: String? = null,
    val bankId: Long? = null,
    val logo: String? = null,
    val currencies: ArrayList<Currency>? = null,
) : Parcelable
