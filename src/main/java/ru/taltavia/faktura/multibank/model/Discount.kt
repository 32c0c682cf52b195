package ru.taltavia.faktura.multibank.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A discount category of the loyalty program: its id, name, icon name and icon background (#RRGGBB). */
@Parcelize
class Discount(
    val id: Long = 0,
    val name: String? = null,
    val iconName: String? = null,
    val iconBackground: String? = null,
) : Parcelable {
    /** The icon background as a colour; transparent when missing or malformed. */
    val iconBg: Int
        get() {
            val background = iconBackground?.takeIf { it.isNotEmpty() } ?: return Color.TRANSPARENT
            return try {
                Color.parseColor(background)
            } catch (e: IllegalArgumentException) {
                Color.TRANSPARENT
            }
        }
}
