/*
 * Wraps a single tariff URL as a Parcelable. writeToParcel writes the url string and the Parcel
 * constructor reads it back from the same position, so the two must stay in step.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class TariffUrl(val url: String) : Parcelable {
    /**
     * The !! throws if the parcel holds null at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Creator<TariffUrl> {
        override fun createFromParcel(parcel: Parcel): TariffUrl {
            return TariffUrl(parcel)
        }

        override fun newArray(size: Int): Array<TariffUrl?> {
            return arrayOfNulls(size)
        }
    }
}
