package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/** A sum in one currency (finance statistics, totals of a group payment). */
@Parcelize
class TotalAmount(val amount: Double?, val currency: Currency?) : Parcelable {
    companion object {
        /** The currency comes as a code ("RUB") or as a currency object. */
        @JvmStatic
        fun parse(input: JSONObject) = TotalAmount(
            JsonParser.getNullableDouble(input, "amount"),
            input.optJSONObject("currency")?.let { Currency.parseAllowNull(it) }
                ?: Currency.fromCode(JsonParser.getNullableString(input, "currency"))
        )
    }
}
