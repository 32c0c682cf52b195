package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * A service (insurance...) offered along with a payment: its texts and documents, price and term,
 * the card it covers, and when it may be switched on (wayPay "Y": from switchMinSum).
 */
@Parcelize
class CrossService(
    val id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val description: String = "",
    val detailsLink: String = "",
    val detailsFile: String? = null,
    val offerLink: String? = null,
    val offerFile: String? = null,
    val licence: String? = null,
    val icon: String? = null,
    val periodToMonth: Double? = null,
    val serviceAmount: Double? = null,
    val switchMinSum: Double? = null,
    val wayPay: String? = null,
    val cardInfo: CardInfo? = null,
) : Parcelable {

    /** Chosen by the client on the form. */
    @IgnoredOnParcel
    var isSelected: Boolean = false

    /** The card a service covers: its payment system and number. */
    @Parcelize
    class CardInfo(val type: String? = null, val num: String = "") : Parcelable {
        val cardType: CardType
            get() = CardType.parse(type)
    }

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): CrossService? =
            json?.let { FakturaApp.gson.fromJson(it.toString(), CrossService::class.java) }
    }
}
