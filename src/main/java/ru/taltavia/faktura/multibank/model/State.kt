package ru.taltavia.faktura.multibank.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/** A state of a document or a revocation: its code, name, comment (never null) and date. */
class State(
    val code: String?,
    val name: String?,
    val comment: String,
    val date: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(comment)
        parcel.writeString(date)
    }

    companion object {
        /** A missing object gives an empty state. */
        @JvmStatic
        fun parse(input: JSONObject?) = State(
            JsonParser.getNullableString(input, "code"),
            JsonParser.getNullableString(input, "name"),
            JsonParser.getNullableString(input, "comment") ?: "",
            JsonParser.getNullableString(input, "date")
        )

        /** The state of a sum held on the account until the operation is settled. */
        @JvmStatic
        fun getHoldState(resources: Resources) =
            State(HOLD_CODE, resources.getString(R.string.state_hold), resources.getString(R.string.state_hold_comment), null)

        /** The code of the hold state. */
        const val HOLD_CODE = "HOLD"

        @JvmField
        val CREATOR = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) =
                State(parcel.readString(), parcel.readString(), parcel.readString() ?: "", parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }
    }
}
