package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/** The requisites of an account for a payment into it (server object "requisites" of an account). */
@Parcelize
class AccountRequisites(
    val recipient: String?,
    val bankName: String?,
    val bic: String?,
    val corrAccount: String?,
    val inn: String?,
    val kpp: String?
) : Parcelable {
    companion object {
        /** Null for a missing object. */
        @JvmStatic
        fun parse(json: JSONObject?): AccountRequisites? = json?.let {
            AccountRequisites(
                JsonParser.getNullableString(it, "recipient"), JsonParser.getNullableString(it, "bankName"),
                JsonParser.getNullableString(it, "bic"), JsonParser.getNullableString(it, "corrAccount"),
                JsonParser.getNullableString(it, "inn"), JsonParser.getNullableString(it, "kpp")
            )
        }
    }
}
