package ru.taltavia.faktura.multibank.model

/** What a dialog reports to analytics: the screen under it, its name, texts, start time and last screen. */
class DialogAnalyticsEvent(
    val fragmentName: String?,
    val dialogName: String,
    val title: String?,
    val message: String?,
    val timeStart: Long?,
    val lastFragment: String? = null,
)
