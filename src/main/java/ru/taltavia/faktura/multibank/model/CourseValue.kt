package ru.taltavia.faktura.multibank.model

/** One exchange-rate row of a currency: buy and sell price (for an amount range, when several). */
class CourseValue(val buy: Double?, val sell: Double?)
