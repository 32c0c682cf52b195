package ru.taltavia.faktura.multibank.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A category of the finance manager (food, transport...): its code, name and icon. */
@Parcelize
data class PfmCategory(
    val code: String? = null,
    val name: String? = null,
    val icon: PfmIcon? = null,
    val isExpenses: Boolean = true,
) : Parcelable {
    /** The colour of the category's icon; grey when it has none. */
    val color: Int
        get() = icon?.color ?: Color.GRAY
}
