package ru.taltavia.faktura.multibank.model

/** A card's SMS-informing rate plans (json/getCardSmsSettings); at most one is current. */
data class CardSmsInformingSettings(
    val cardId: Long? = null,
    val phoneNumber: String? = null,
    val ratePlans: List<SmsInformingRateSettings>? = null,
) {
    /** One rate plan: its code, name, description, monthly cost and whether it is current. */
    data class SmsInformingRateSettings(
        val code: String? = null,
        val serviceName: String? = null,
        val ratePlanInfo: String = "",
        val cost: Double? = null,
        val informing: Boolean? = null,
        var currentRate: Boolean? = null,
    )
}
