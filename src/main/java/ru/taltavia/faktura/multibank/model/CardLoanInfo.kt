package ru.taltavia.faktura.multibank.model

/** One line of a card's credit information: name, sum and currency, or a value shown as is. */
class CardLoanInfo(
    val name: String?,
    val sum: Double?,
    val currency: Currency?,
    val description: String?,
    val value: String?,
    val type: String?,
)
