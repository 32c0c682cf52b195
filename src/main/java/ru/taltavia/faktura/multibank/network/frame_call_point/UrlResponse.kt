/*
 * Wraps a single URL string and makes it Parcelable by writing and reading that one string.
 */
package ru.taltavia.faktura.multibank.network.frame_call_point

import android.os.Parcel
import android.os.Parcelable

data class UrlResponse(
    val url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlResponse> {
            // A null string in the parcel throws at the non-null assertion rather than producing a
            // UrlResponse.
            override fun createFromParcel(parcel: Parcel) = UrlResponse(
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<UrlResponse?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
}
