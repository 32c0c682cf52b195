/*
 * Holds one credit agreement with its text, an optional document type, a required flag and an
 * optional id. It is built from a JSON object or from an Android Parcel. In the parcel, the
 * boolean is stored as an int, and the id as a presence flag followed by a long.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class CreditAgreementBki(
    val creditAgreement: String,
    val docType: String?,
    val required: Boolean,
    val agreementId: Long? = DEFAULT_ID
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(creditAgreement)
            writeString(docType)
            writeInt(if (required) 1 else 0)
            // A null id writes only 0. An id of 42 writes 1 and then 42.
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
         * This default applies only when the id argument is omitted. The JSON constructor always
         * passes the parsed value, which may be null.
         */
        private const val DEFAULT_ID = 0L
        @JvmField val CREATOR = object : Parcelable.Creator<CreditAgreementBki> {
            override fun newArray(size: Int) = arrayOfNulls<CreditAgreementBki>(size)
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CreditAgreementBki(
                    readString()!!,
                    readString(),
                    readInt() != 0,
                    if (readInt() == 0) null else readLong()
                )
            }
        }

        @JvmStatic
        fun parse(input: JSONObject?): CreditAgreementBki? {
            // A null input gives null instead of throwing.
            return if (input == null) { null } else CreditAgreementBki(input)
        }
    }

    @Throws(JSONException::class)
    constructor(input: JSONObject) : this(
        input.getString("creditAgreement"),
        JsonParser.getNullableString(input, "docType"),
        JsonParser.getBoolean(input, "required", false),
        JsonParser.getNullableLong(input, "agreementId")
    )
}
