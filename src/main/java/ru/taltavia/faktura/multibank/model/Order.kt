package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An order (payment or transfer document) of the bank: its id, form type and state. */
@Parcelize
class Order(
    var id: Long? = null,
    var type: Type? = null,
    var name: String? = null,
    var state: String? = null,
    var sum: Double? = null,
    var currency: Currency? = null,
) : Parcelable {

    /** The order form types, as the server names them (orderFormType). */
    enum class Type {
        TRANSFER_INNER,
        TRANSFER_CUR,
        TRANSFER_DP,
        TRANSFER_OTHER_BANK,
        TRANSFER_OWN_OTHER_BANK_PHONE,
        TRANSFER_OTHER_OTHER_BANK_PHONE,
        TRANSFER_PHONE,
        CARD2CARD,
        CARD2CARD_EXTERNAL,
        BILLING,
        BUDGET,
        FREE_DOC;

        companion object {
            /** The type named by the server; null for an unknown or missing name. */
            @JvmStatic
            fun parse(name: String?): Type? = values().firstOrNull { it.name == name }
        }
    }
}
