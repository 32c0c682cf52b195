package ru.taltavia.faktura.multibank.model

import androidx.annotation.DrawableRes
import ru.taltavia.faktura.multibank.R

/** The payment system of a card, with its logo; DEFAULT for an unknown or missing one. */
enum class CardType(@DrawableRes val icon: Int) {
    VISA(R.drawable.ic_card_type_visa),
    MASTERCARD(R.drawable.ic_card_type_mastercard),
    MAESTRO(R.drawable.ic_card_type_mastercard),
    MIR(R.drawable.ic_card_type_mir),
    UNIONPAY(R.drawable.ic_card_type_unionpay),
    DEFAULT(R.drawable.ic_card_type_default);

    companion object {
        /** The type the server names (any case, e.g. "Visa", "MIR"); DEFAULT when unknown. */
        @JvmStatic
        fun parse(name: String?): CardType =
            values().firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: DEFAULT
    }
}
