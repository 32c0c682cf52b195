package ru.taltavia.faktura.multibank.model

/** The answer to searchPayment (json/searchTemplatesAndServices): the client's templates found. */
class SearchPaymentsResult(
    val templates: List<Template>? = null,
)
