/*
 * Wraps a synchronization status so it can pass through a Parcel. The wrapper writes no data of
 * its own and hands the parcel to the enum, which stores its constant name as a string.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Parcel
import android.os.Parcelable

data class UserCertSynchronizationStatusResponse(val status: SynchronizationStatus) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = status.writeToParcel(dest, flags)

    enum class SynchronizationStatus : Parcelable {
        ISSUE_REQUIRED,
        REISSUE_REQUIRED,
        OK;

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SynchronizationStatus> =
                object : Parcelable.Creator<SynchronizationStatus> {
                    // valueOf throws IllegalArgumentException for a name that matches no constant,
                    // so renaming a constant breaks parcels written under the old name.
                    override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<SynchronizationStatus>(size)
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCertSynchronizationStatusResponse> =
            object : Parcelable.Creator<UserCertSynchronizationStatusResponse> {
                // Reads exactly what writeToParcel wrote, the enum's name, by calling the enum's
                // creator directly.
                override fun createFromParcel(parcel: Parcel) =
                    UserCertSynchronizationStatusResponse(SynchronizationStatus.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<UserCertSynchronizationStatusResponse>(size)
            }
    }
}
