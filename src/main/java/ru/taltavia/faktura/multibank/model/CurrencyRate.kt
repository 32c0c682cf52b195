package ru.taltavia.faktura.multibank.model

/** The bank's rates of one currency; isCb marks the central bank's rate (cb). */
class CurrencyRate(
    val currency: Currency,
    val code: String,
    val cb: Double?,
    val isCb: Boolean,
    val values: List<CourseValue>?
)
