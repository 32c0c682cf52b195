/*
 * Holds the bank API address, open mode and JWT from the frame call point, and makes them
 * Parcelable by writing the three strings in a fixed order.
 */
package ru.taltavia.faktura.multibank.network.frame_call_point

import android.os.Parcel
import android.os.Parcelable

data class FrameApiTO(
    val bankApi: String,
    val openMode: String,
    val jwt: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameApiTO> {
            // Reads the strings in the same order writeToParcel writes them, and throws at the
            // non-null assertion if any of them is null.
            override fun createFromParcel(parcel: Parcel) = FrameApiTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<FrameApiTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankApi)
        parcel.writeString(openMode)
        parcel.writeString(jwt)
    }
}
