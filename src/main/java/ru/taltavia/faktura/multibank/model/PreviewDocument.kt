/*
 * Holds the pdf and agreement strings of a preview document, built from a JSON object through
 * JsonParser or restored from a Parcel; parse returns null for a null object instead of building
 * one.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/**
 * Документ для предпросмотра:
 * [pdf] - pdf файл,
 * [agreement] - подписываемое соглашение.
 * */
data class PreviewDocument(
    val pdf: String,
    val agreement: String
) : Parcelable {
    constructor(input: JSONObject) : this(
        pdf = JsonParser.getNullableString(input, "pdf"),
        agreement = JsonParser.getNullableString(input, "agreement")
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewDocument> {
            // The !! makes restoring fail with a NullPointerException if either stored string
            // reads back as null.
            override fun createFromParcel(parcel: Parcel) = PreviewDocument(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PreviewDocument>(size)
        }

        @JvmStatic
        fun parse(input: JSONObject?): PreviewDocument? {
            return input?.let(::PreviewDocument)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes pdf before agreement, the order createFromParcel reads them in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pdf)
        dest.writeString(agreement)
    }
}
