package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A card of another bank linked for card-to-card payments (MPI card), deletable by id. */
@Parcelize
class B2PCard(
    val id: Long = 0,
    val number: String? = null,
    val name: String? = null,
    val expDate: String? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean = other is B2PCard && other.id == id
    override fun hashCode(): Int = id.hashCode()
}
