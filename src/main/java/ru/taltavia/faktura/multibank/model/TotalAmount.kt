package ru.taltavia.faktura.multibank.model

/** A sum over a period of the finance statistics (Gson). */
class TotalAmount(val amount: Double?, val currency: String?)
