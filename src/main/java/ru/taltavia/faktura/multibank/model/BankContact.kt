/*
 * Represents a bank contact entry with phone, email and notes, built from JSON or from a plain
 * phone list and carried as a Parcelable. getContacts is the entry point for raw data: it prefers
 * a JSON array string and otherwise splits a phone string into phone-only contacts. getType
 * classifies an entry by which of phone and email is filled.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class BankContact(
        val phone: String?,
        val email: String?,
        val notes: String?) : Parcelable {

    constructor(input: JSONObject) : this(
            JsonParser.getNullableString(input, "phone"),
            JsonParser.getNullableString(input, "email"),
            JsonParser.getNullableString(input, "notes")
    )

    /**
     * Builds a JSON-like string in which a null phone or email becomes empty, while notes is
     * inserted as is.
     */
    override fun toString(): String {
        return "{" + "\"phone\":\"" + (phone ?: "") + "\"," +
                "\"email\":\"" + (email ?: "") + "\"," +
                "\"notes\":\"" + notes + "\"" + "}"
    }

    /**
     * The type is set only when exactly one channel is filled, so phone "123" with email "a@b"
     * gives UNKNOWN, as do two empty channels.
     */
    fun getType(): ContactType {
        return when {
            !email.isNullOrEmpty() && phone.isNullOrEmpty() -> ContactType.EMAIL
            email.isNullOrEmpty() && !phone.isNullOrEmpty() -> ContactType.PHONE
            else -> ContactType.UNKNOWN
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order phone, email, notes must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(notes)
    }

    enum class ContactType {
        EMAIL, PHONE, UNKNOWN
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankContact> = object : Parcelable.Creator<BankContact> {
            override fun createFromParcel(parcel: Parcel): BankContact =
                    BankContact(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<BankContact?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun parse(input: JSONObject?): BankContact? {
            return input?.let { BankContact(it) }
        }

        /**
         * Builds a contact with only the phone set, so getType gives PHONE unless the phone is
         * empty.
         */
        @JvmStatic
        fun createSinglePhoneContact(phone: String) = BankContact(phone, null, null)

        /**
         * Returns null when both inputs are empty. A non-empty contacts string wins even if phones
         * is set, and a malformed one throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getContacts(contacts: String?, phones: String): List<BankContact?>? {
            val isJsonEmpty = contacts.isNullOrEmpty()
            val isPhonesEmpty = phones.isEmpty()

            if (isJsonEmpty && isPhonesEmpty) {
                return null
            }

            return if (!isJsonEmpty) {
                // Each array element must be an object, otherwise getJSONObject throws.
                val array = JSONArray(contacts!!)
                return (0 until array.length()).map { parse(array.getJSONObject(it)) }
            } else {
                // Splits on ';' or ',' without trimming, so "111;222,333" gives three phone
                // contacts and "111;" adds a second contact with an empty phone.
                phones.split(Regex("[;,]"))
                        .map { createSinglePhoneContact(it) }
            }
        }
    }
}
