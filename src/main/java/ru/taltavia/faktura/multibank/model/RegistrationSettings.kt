package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a client may register in the app (by card, by account, by contract...) and its texts. */
@Parcelize
class RegistrationSettings(
    val modes: ArrayList<Int>? = null,
    val cardMask: String? = null,
    val agreementUrl: String? = null,
    val hint: String? = null,
) : Parcelable
