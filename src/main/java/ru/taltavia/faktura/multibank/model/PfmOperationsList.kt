package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The operations of a statement period, split into incoming and expenses; or a page of the
 * operation tape (json/getPfmTape): its operations and whether more pages follow.
 */
@Parcelize
class PfmOperationsList(
    val incoming: ArrayList<PfmOperation>? = null,
    val expenses: ArrayList<PfmOperation>? = null,
    val operations: ArrayList<PfmOperation>? = null,
    val hasMore: Boolean = false,
) : Parcelable
