/*
 * Carries a PIN session reply, made of a key, an expiry string and a session id, across Android
 * parcels. writeToParcel writes the key's data first and then the two strings. CREATOR reads them
 * in that same order.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("CanBeParameter")
data class CreatePinSessionResponse(
    val publicKey: EphemeralPublicKey,
    val sessionExpireDate: String,
    val sessionId: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The key is non-null, so no presence flag is written before it.
        publicKey.writeToParcel(this, flags)
        writeString(sessionExpireDate)
        writeString(sessionId)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CreatePinSessionResponse> {
            override fun createFromParcel(parcel: Parcel) = CreatePinSessionResponse(
                EphemeralPublicKey.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CreatePinSessionResponse>(size)
        }
    }
}
