package ru.taltavia.faktura.multibank.model

/** The bank's offices answered by the server (json/getFilialsForCredit). */
class Fillials(val filials: List<FilialOffice>? = null)
