package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

/** The card's loyalty programme as json/loyaltyInfo gives it. */
data class LoyaltyInfo(
    val programName: String? = null,
    val bonusBalance: Double? = null,
    val description: String? = null,
    val showOffer: Boolean = false
)
