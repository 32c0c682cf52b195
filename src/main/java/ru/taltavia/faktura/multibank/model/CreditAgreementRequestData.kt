/*
 * Carries an agree answer and an optional agreement id through an Android Parcel. The boolean is
 * written as int 1 or 0, then the id as a presence flag followed by a long. CREATOR reads them
 * back in that order.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable

data class CreditAgreementRequestData(
    val agree: Boolean,
    val agreementId: Long? = DEFAULT_ID
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (agree) 1 else 0)
            with(agreementId) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(this)
                }
            }
        }
    }

    companion object {
        /**
         * Omitting the id gives 0, which is not the same as an explicit null. Only null is
         * parceled as the 0 flag with no long.
         */
        private const val DEFAULT_ID = 0L
        @JvmField val CREATOR = object : Parcelable.Creator<CreditAgreementRequestData> {
            override fun newArray(size: Int) = arrayOfNulls<CreditAgreementRequestData>(size)
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // A false agree with id 7 reads back from the ints 0 and 1 followed by the long 7.
                CreditAgreementRequestData(
                    readInt() != 0,
                    if (readInt() == 0) null else readLong()
                )
            }
        }
    }
}
