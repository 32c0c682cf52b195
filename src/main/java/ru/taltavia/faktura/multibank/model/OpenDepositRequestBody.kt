package ru.taltavia.faktura.multibank.model

/** The JSON body of openDeposit: the deposit product and term, the amount, the source account and the one-time code. */
class OpenDepositRequestBody(
    val productId: String?,
    val periodDays: Int?,
    val amount: String,
    val fromAccountId: Long,
    val verificationCode: String? = null,
)
