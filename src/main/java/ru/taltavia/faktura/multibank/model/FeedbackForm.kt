package ru.taltavia.faktura.multibank.model

/** The feedback form (json/feedbackForm): the client's e-mail and the offices to write to. */
class FeedbackForm(
    val clientEmail: String? = null,
    val branches: List<FilialOffice> = emptyList(),
)
