/*
 * Holds one SBP subscription as mapped by Gson from the server's field names, and can be passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel are written by
 * hand and must read and write the fields in the same order. The nullable subscriptionId is stored
 * behind an int marker, because a Parcel has no nullable Long.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SbpSubscription(
    @SerializedName("legalName") val legalName: String? = null,
    @SerializedName("tradeName") val tradeName: String? = null,
    @SerializedName("purpose") val purpose: String? = null,
    @SerializedName("product") val product: String? = null,
    @SerializedName("subscriptionId") val subscriptionId: Long? = null,
    @SerializedName("isActive") val isActive: String? = null,
    @SerializedName("subscriptionServiceId") val subscriptionServiceId: String? = null,
    @SerializedName("subscriptionServiceName") val subscriptionServiceName: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(legalName)
        dest.writeString(tradeName)
        dest.writeString(purpose)
        dest.writeString(product)
        // The marker tells the reader whether a Long follows: null writes just 0, while an id of
        // 42 writes 1 and then 42.
        if (subscriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(subscriptionId)
        }
        dest.writeString(isActive)
        dest.writeString(subscriptionServiceId)
        dest.writeString(subscriptionServiceName)
    }

    companion object CREATOR : Parcelable.Creator<SbpSubscription> {
        override fun createFromParcel(parcel: Parcel): SbpSubscription {
            // Reads fields in exactly the order writeToParcel wrote them; reordering either side
            // would shift every later field.
            return SbpSubscription(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<SbpSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
