/*
 * Holds the "subscriptions" array of a server response, read by Gson, and can be passed in a
 * Parcel. writeToParcel writes a presence flag, then the count, then each item. createFromParcel
 * reads them in the same order, so a null list and an empty list both survive the round trip.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SbpSubscriptionsList(
    @SerializedName(value = "subscriptions")
    val subscriptionList: List<SbpSubscription>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 stands for null, and flag 1 is followed by the count. For example, two items are
        // written as 1, 2, item, item, and an empty list as 1, 0.
        if (subscriptionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionList.size)
            subscriptionList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SbpSubscriptionsList> {
        override fun createFromParcel(parcel: Parcel): SbpSubscriptionsList {
            val subscriptionList =
                if (parcel.readInt() == 0) null else {
                    // The read order must match writeToParcel exactly; a change on one side must
                    // be made on the other.
                    val count = parcel.readInt()
                    ArrayList<SbpSubscription>(count)
                        .apply {
                        repeat(count) { add(SbpSubscription.CREATOR.createFromParcel(parcel)) }
                    }
                }
            return SbpSubscriptionsList(
                subscriptionList = subscriptionList
            )
        }

        override fun newArray(size: Int): Array<SbpSubscriptionsList?> {
            return arrayOfNulls(size)
        }
    }
}
