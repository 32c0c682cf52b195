package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/** How a cross service bought with a payment ended (state 0: failed) and what it cost. */
@Parcelize
class CrossServiceState(
    val name: String?,
    val icon: String?,
    val serviceAmount: Double?,
    val state: Int
) : Parcelable {
    companion object {
        @JvmStatic
        fun parse(input: JSONObject) = CrossServiceState(
            JsonParser.getNullableString(input, "name"),
            JsonParser.getNullableString(input, "icon"),
            JsonParser.getNullableDouble(input, "serviceAmount"),
            input.optInt("state")
        )
    }
}
