/*
 * Pairs expense and incoming totals into one plain value holder.
 */
package ru.taltavia.faktura.multibank.model

data class PfmStatsSimplified(
    val expenses: TotalAmount,
    val incoming: TotalAmount
)
