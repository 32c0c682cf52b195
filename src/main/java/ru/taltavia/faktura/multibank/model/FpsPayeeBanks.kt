package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The banks where a phone number can receive an SBP transfer (json/fpsPayeeBanks) and the default one. */
@Parcelize
class FpsPayeeBanks(
    val bankId: Long? = null,
    val payeeBanks: ArrayList<BankSelectItem>? = null,
    val defaultPayeeBank: String? = null,
) : Parcelable
