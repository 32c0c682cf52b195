/*
 * Holds the four JWK members of an elliptic-curve public key as strings and passes them between
 * components through a Parcel.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable

/** The server's ephemeral EC public key of a PIN session, as a JWK (kty, crv, x, y). */
class EphemeralPublicKey(
    val kty: String?,
    val crv: String?,
    val x: String?,
    val y: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written in the order kty, crv, x, y; createFromParcel reads them back in the same order, so
     * the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kty)
        parcel.writeString(crv)
        parcel.writeString(x)
        parcel.writeString(y)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EphemeralPublicKey> {
            override fun createFromParcel(parcel: Parcel) = EphemeralPublicKey(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EphemeralPublicKey>(size)
        }
    }
}
