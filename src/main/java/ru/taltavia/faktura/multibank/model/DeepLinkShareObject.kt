/*
 * Holds title, text and share strings read from a JSON object or a Parcel. The JSON constructor
 * turns a null result from JsonParser into an empty string, so every field is non-null. parse
 * returns null only when the JSON object itself is null.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class DeepLinkShareObject(
    val title: String,
    val text: String,
    val share: String,
) : Parcelable {

    constructor(input: JSONObject) :
        this(
            JsonParser.getNullableString(input, "title") ?: "",
            JsonParser.getNullableString(input, "text") ?: "",
            JsonParser.getNullableString(input, "share") ?: ""
        )

    companion object {

        @JvmStatic
        fun parse(shareObjectJson: JSONObject?): DeepLinkShareObject? {
            return if (shareObjectJson == null) null else DeepLinkShareObject(shareObjectJson)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkShareObject> =
            object : Parcelable.Creator<DeepLinkShareObject> {
                // Reads fields in writeToParcel's order. The non-null assertions rely on the
                // fields being non-null String values, so writeToParcel never writes null.
                override fun createFromParcel(source: Parcel): DeepLinkShareObject =
                    DeepLinkShareObject(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<DeepLinkShareObject?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(share)
    }
}
