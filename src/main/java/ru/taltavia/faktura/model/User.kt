/*
 * Carries a user's account fields across Android process boundaries as a Parcelable and builds
 * users from JSON. `parse` also copies six of the eight fields into mutable companion holders, so
 * code reading those holders sees the last parsed user. `writeToParcel` and `CREATOR` must keep
 * the same field order.
 */
package ru.taltavia.faktura.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class User(
    val userId: String?,
    val regNumber: String?,
    val name: String?,
    val firstName: String?,
    val isMW: Boolean,
    val phone: String?,
    val email: String?,
    val enName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(regNumber)
        parcel.writeString(name)
        parcel.writeString(firstName)
        // The Boolean is stored as an int: 1 for true, 0 for false, and any nonzero int reads back
        // as true.
        parcel.writeInt(if (isMW) 1 else 0)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(enName)
    }

    companion object {
        @JvmField var USER_ID: String? = null
        @JvmField var USER_NAME: String? = null
        @JvmField var ABS_CLIENT_ID: String? = null
        @JvmField var USER_EN_NAME = ""
        @JvmField var REG_NUMBER: String? = null
        @JvmField var USER_PHONE: String? = null
        @JvmField var USER_EMAIL: String? = null

        @JvmStatic
        private fun getNullableString(input: JSONObject?, fieldName: String, defValue: String? = ""): String? {
            // A missing key, a JSON null or a null object all give `defValue`. For example,
            // `{"name":null}` yields "" for `name`, while a missing `userId` yields null.
            return if (input != null && !input.isNull(fieldName)) input.optString(fieldName) else defValue
        }

        /** Builds a user from JSON and caches its fields in the static holders. */
        @JvmStatic
        fun parse(input: JSONObject?): User {
            // `phone`, `email` and `enName` use plain `optString`, so a missing key gives "".
            // `phone` and `email` are null only when `input` itself is null.
            val user = User(
                getNullableString(input, "userId", null),
                getNullableString(input, "regNumber", null),
                getNullableString(input, "name"),
                getNullableString(input, "firstName"),
                input?.optBoolean("isMW") ?: false,
                input?.optString("phone"),
                input?.optString("email"),
                input?.optString("enName") ?: ""
            )

            // The holders are overwritten on every call, including with nulls or "" from a null
            // input.
            USER_PHONE=user.phone
            USER_EMAIL=user.email
            USER_ID=user.userId
            USER_NAME=user.name
            USER_EN_NAME=user.enName

            REG_NUMBER=user.regNumber

            return user
        }

        @JvmField val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Reads must follow `writeToParcel`'s order exactly. A null `enName` in the parcel
                // throws here.
                return User(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
