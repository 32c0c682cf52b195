package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The operations of a statement period, split into incoming and expenses. */
@Parcelize
class PfmOperationsList(
    val incoming: ArrayList<PfmOperation>? = null,
    val expenses: ArrayList<PfmOperation>? = null,
) : Parcelable
