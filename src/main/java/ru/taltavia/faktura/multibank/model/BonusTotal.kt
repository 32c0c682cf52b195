package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

/** Bonus total of a loyalty programme (server "bonusTotals[]"); the empty one stands for none. */
@Parcelize
class BonusTotal(val loyaltyId: String?, val total: Double?) : Parcelable {
    companion object {
        @JvmStatic
        fun getEmpty() = BonusTotal(null, null)

        @JvmStatic
        fun parse(input: JSONObject) = BonusTotal(
            JsonParser.getNullableString(input, "loyaltyId"),
            JsonParser.getNullableDouble(input, "total")
        )
    }
}
