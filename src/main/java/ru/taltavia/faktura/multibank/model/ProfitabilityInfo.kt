/*
 * Describes profitability figures: a calculated amount, a period and an income amount, each
 * possibly null. It is built from a JSON object via parse or the JSON constructor, and packed into
 * a Parcel through writeValue so nulls survive the round trip.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

data class ProfitabilityInfo(
    val calcAmount: Double?,
    val calcPeriod: Int?,
    val amountOfIncome: Double?
) : Parcelable {

    /**
     * readValue returns whatever writeValue stored, including null, and as? turns a value of
     * another type into null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calcAmount)
        parcel.writeValue(calcPeriod)
        parcel.writeValue(amountOfIncome)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(input: JSONObject) : this(
        calcAmount = JsonParser.getNullableDouble(input, "calcAmount"),
        calcPeriod = JsonParser.getNullableInteger(input, "calcPeriod"),
        amountOfIncome = JsonParser.getNullableDouble(input, "amountOfIncome")
    )

    /**
     * Naming the companion CREATOR gives the class the static creator field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProfitabilityInfo> {
        override fun createFromParcel(parcel: Parcel): ProfitabilityInfo {
            return ProfitabilityInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProfitabilityInfo?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun parse(profitabilityInfo: JSONObject?): ProfitabilityInfo? {
            return profitabilityInfo?.let(::ProfitabilityInfo)
        }
    }
}
