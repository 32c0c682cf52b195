package ru.taltavia.faktura.multibank.model

/** A currency exchange: the bank of the source account, the currency paid from and the one paid in. */
class ConversionInOutPair(val bankId: Long?, val from: Currency?, val to: Currency?)
