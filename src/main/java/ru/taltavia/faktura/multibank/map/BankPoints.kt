package ru.taltavia.faktura.multibank.map

import com.google.gson.annotations.SerializedName

/** The answer of json/getBankPoints: the bank's offices and ATMs. */
data class BankPoints(
    @SerializedName("points") val points: List<BankPoint>?
)

/** One office or ATM of the bank: where it is and when it works. */
data class BankPoint(
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("workTime") val workTime: String?
)
