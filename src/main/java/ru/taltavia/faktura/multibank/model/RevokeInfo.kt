/*
 * Describes where a revocation of a document stands: a State plus reason and date texts that are
 * never null. It is built either from a JSON object, where a missing object or key gives "", or
 * from a Parcel. The status is written first through its own writeToParcel, and read back in the
 * same place by State.CREATOR.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Where a revocation of the document stands: its status, reason and date ("" when unknown). */
class RevokeInfo(
    val status: State,
    val reason: String,
    val date: String
) : Parcelable {

    /**
     * A null input gives empty reason and date, and State.parse gets null for the status.
     */
    constructor(input: JSONObject?) : this(
        State.parse(input?.optJSONObject("status")),
        input?.optString("reason").orEmpty(),
        input?.optString("date").orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The State goes first, so createFromParcel must read it before the two strings.
        status.writeToParcel(parcel, flags)
        parcel.writeString(reason)
        parcel.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RevokeInfo> {
            // orEmpty keeps reason and date non-null even if the Parcel holds a null string.
            override fun createFromParcel(parcel: Parcel) = RevokeInfo(
                State.CREATOR.createFromParcel(parcel), parcel.readString().orEmpty(), parcel.readString().orEmpty()
            )

            override fun newArray(size: Int) = arrayOfNulls<RevokeInfo>(size)
        }
    }
}
