package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The account of a deposit contract, and whether a statement may be ordered for it. */
@Parcelize
class DepositContractAccount(
    val account: Account? = null,
    val isCanDoStatement: Boolean = false,
) : Parcelable
