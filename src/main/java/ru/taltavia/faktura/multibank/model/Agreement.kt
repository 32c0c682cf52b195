/*
 * Holds a consent flag with its display text and read-only marker. It is built from a JSON object
 * through JsonParser and passed between Android components as a Parcelable.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class Agreement(
        val value: Boolean,
        val readOnly: Boolean,
        val text: String,
        val subtitle: String?
) : Parcelable {

    /**
     * Reads the keys value, readOnly, text and subtitle from the given JSON object.
     */
    constructor(input: JSONObject) : this(
            JsonParser.getBoolean(input, "value"),
            JsonParser.getBoolean(input, "readOnly"),
            JsonParser.getNullableString(input, "text"),
            JsonParser.getNullableString(input, "subtitle")
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints 1 or 0, in the same order CREATOR reads them back, so both
     * sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (value) 1 else 0)
        dest.writeInt(if (readOnly) 1 else 0)
        dest.writeString(text)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agreement> = object : Parcelable.Creator<Agreement> {
            // Any nonzero int reads as true.
            override fun createFromParcel(parcel: Parcel): Agreement =
                    Agreement(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<Agreement?> = arrayOfNulls(size)
        }

        /**
         * Returns null for a null JSON object instead of building an Agreement.
         */
        @JvmStatic
        fun parse(input: JSONObject?): Agreement? {
            return input?.let { Agreement(it) }
        }
    }
}
