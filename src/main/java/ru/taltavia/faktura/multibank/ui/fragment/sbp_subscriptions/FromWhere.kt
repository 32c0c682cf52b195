/*
 * Names the three entry points a subscription screen can be opened from, stored in a Parcel as the
 * constant's name and read back by that name.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

enum class FromWhere : Parcelable {
    CONTROL, QR, NEW_SUBSCRIPTION;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<FromWhere> {
        /**
         * Throws if the stored string is null or names no constant, because valueOf accepts only
         * exact names.
         */
        override fun createFromParcel(parcel: Parcel): FromWhere = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FromWhere?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val FROM_KEY = "from"

        @JvmField
        val CREATOR: Parcelable.Creator<FromWhere> = Creator()

        /**
         * Returns null for null, empty or unknown input instead of throwing, and matches each
         * constant's name case-sensitively.
         */
        fun getKind(name: String?): FromWhere? {
            if (TextUtils.isEmpty(name)) return null
            for (where in values()) {
                if (name == where.toString()) return where
            }
            return null
        }
    }
}
