package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

/** An order one form of a group payment created, waiting in the final list to be confirmed. */
data class DataOrder(
    val orderId: Long,
    val name: String?,
    val sum: String?
)
