package ru.taltavia.faktura.multibank.model

/** Totals of a product section; kept by the product-info interactor. */
class TotalsInfo
