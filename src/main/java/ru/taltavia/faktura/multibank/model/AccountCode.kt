package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser
import ru.taltavia.faktura.multibank.util.NumberUtils

/**
 * A coded value of an account (credit limit, debt, grace period...): its code, shown name, value
 * as the server sends it and its type.
 */
@Parcelize
class AccountCode(
    val code: String? = null,
    val name: String? = null,
    val value: String? = null,
    val type: String? = null,
    val auxInfoCode: String? = null,
) : Parcelable {

    /** The value as a number, or null when it is not one. */
    fun getDoubleValue(): Double? = NumberUtils.parseDouble(value, null)

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = AccountCode(
            JsonParser.getNullableString(json, "code"),
            JsonParser.getNullableString(json, "name"),
            JsonParser.getNullableString(json, "value"),
            JsonParser.getNullableString(json, "type"),
            JsonParser.getNullableString(json, "auxInfoCode"),
        )
    }
}
