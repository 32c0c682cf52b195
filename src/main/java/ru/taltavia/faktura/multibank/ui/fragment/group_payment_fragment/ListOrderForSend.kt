package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

/** One order of a group payment as the confirmation request sends it. */
data class ListOrderForSend(val orderId: Long)
