/*
 * Pairs a numeric value with a mutable selected flag and makes the pair Parcelable. The parcel
 * holds the double followed by a byte (1 selected, 0 not), and the Parcel constructor reads them
 * back in the same order.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable

data class VariantItem(
    val value: Double,
    var selected: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantItem> {
        override fun createFromParcel(parcel: Parcel): VariantItem {
            return VariantItem(parcel)
        }

        override fun newArray(size: Int): Array<VariantItem?> {
            return arrayOfNulls(size)
        }
    }
}
