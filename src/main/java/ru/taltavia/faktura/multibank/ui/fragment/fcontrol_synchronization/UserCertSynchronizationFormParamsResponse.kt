/*
 * Carries a title, text and icon between Android components by writing the three strings to a
 * Parcel and reading them back in the same order.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Parcel
import android.os.Parcelable

data class UserCertSynchronizationFormParamsResponse(
    val title: String,
    val text: String,
    val icon: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, flags: Int) = p.run {
        writeString(title)
        writeString(text)
        writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCertSynchronizationFormParamsResponse> =
            object : Parcelable.Creator<UserCertSynchronizationFormParamsResponse> {
                // Reads title, text and icon in write order; each !! throws if a null string comes
                // back.
                override fun createFromParcel(parcel: Parcel) = UserCertSynchronizationFormParamsResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<UserCertSynchronizationFormParamsResponse>(size)
            }
    }
}
