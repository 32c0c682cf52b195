/*
 * Holds the name and url of an agreement to be signed, built from a JSON object through JsonParser
 * or restored from a Parcel. parse wraps the JSON constructor, and writeToParcel and CREATOR must
 * keep the same field order.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/**
 * Описание подписываемого соглашения
 * */
data class PfmCheckAgreement(
    val name: String?,
    val url: String?
) : Parcelable {
    constructor(input: JSONObject) : this(
        name = JsonParser.getNullableString(input, "name"),
        url = JsonParser.getNullableString(input, "url")
    )

    companion object {
        // Exposed as a static field so the Android framework can find the creator by reflection.
        @JvmField
        val CREATOR = object : Parcelable.Creator<PfmCheckAgreement> {
            override fun createFromParcel(parcel: Parcel) = PfmCheckAgreement(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PfmCheckAgreement>(size)
        }

        @JvmStatic
        fun parse(input: JSONObject?): PfmCheckAgreement? {
            return input?.let(::PfmCheckAgreement)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }
}
