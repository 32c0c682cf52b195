package ru.taltavia.faktura.multibank.model

/** The answer to searchPayment; no field is read yet. */
class SearchPaymentsResult
