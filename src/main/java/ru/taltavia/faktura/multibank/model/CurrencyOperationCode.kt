/*
 * Carries four optional strings (code, currency, country and comment), built either from a JSON
 * object through JsonParser or from a Parcel, so the value can pass between Android components.
 * The static parse is the null-tolerant entry point for JSON, and CREATOR with writeToParcel forms
 * the Parcel round trip.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class CurrencyOperationCode(
    val code: String?,
    val currency: String?,
    val country: String?,
    val comment: String?
) : Parcelable {
    constructor(input: JSONObject) :
        this(
            JsonParser.getNullableString(input, "code"),
            JsonParser.getNullableString(input, "currency"),
            JsonParser.getNullableString(input, "country"),
            JsonParser.getNullableString(input, "comment")
        )

    companion object {
        @JvmStatic
        fun parse(input: JSONObject?): CurrencyOperationCode? {
            // A null object yields null rather than an instance whose fields are all null.
            return if (input == null) null else CurrencyOperationCode(input)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyOperationCode> =
            object : Parcelable.Creator<CurrencyOperationCode> {
                // Reads in the same order writeToParcel writes, so reordering either side would
                // silently swap fields.
                override fun createFromParcel(source: Parcel): CurrencyOperationCode =
                    CurrencyOperationCode(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<CurrencyOperationCode?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(currency)
        dest.writeString(country)
        dest.writeString(comment)
    }
}
