package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The state of a transfer by phone to another bank's client (json/getDpTransferState): its state,
 * whether the requisites may still be changed, and the payee found.
 */
@Parcelize
class DpTransferState(
    val state: State? = null,
    val isCanChangeRequisites: Boolean = false,
    val payeeName: String? = null,
    val payeePhoneNumber: String? = null,
) : Parcelable
