/*
 * Carries three availability flags for printed forms, read from a JSON object through JsonParser
 * or restored from a Parcel. Each flag is stored as an int, and the write and read sides must
 * handle the three flags in the same order.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/**
 * Информация о доступности печатных форм.
 * */
data class PfmPrintedFormInfo(
    val paymentAvailable: Boolean,
    val chequeAvailable: Boolean,
    val payDocumentAvailable: Boolean
) : Parcelable {
    constructor(input: JSONObject) : this(
        paymentAvailable = JsonParser.getBoolean(input, "paymentAvailable"),
        chequeAvailable = JsonParser.getBoolean(input, "chequeAvailable"),
        payDocumentAvailable = JsonParser.getBoolean(input, "payDocumentAvailable")
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PfmPrintedFormInfo> {
            // Reads the ints back in write order and treats any non-zero value as true.
            override fun createFromParcel(parcel: Parcel) = PfmPrintedFormInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<PfmPrintedFormInfo>(size)
        }

        @JvmStatic
        fun parse(input: JSONObject?): PfmPrintedFormInfo? {
            return input?.let(::PfmPrintedFormInfo)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encodes each flag as 1 or 0; for example true, false, true becomes 1, 0, 1.
        dest.writeInt(if (paymentAvailable) 1 else 0)
        dest.writeInt(if (chequeAvailable) 1 else 0)
        dest.writeInt(if (payDocumentAvailable) 1 else 0)
    }
}
