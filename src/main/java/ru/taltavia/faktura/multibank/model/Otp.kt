package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A one-time code the server sent to confirm an action: where it went, its length and lifetime. */
@Parcelize
class Otp(
    val phone: String? = null,
    val codeLength: Int? = null,
    val lifetimeSec: Int? = null,
    val attemptsLeft: Int? = null,
) : Parcelable
