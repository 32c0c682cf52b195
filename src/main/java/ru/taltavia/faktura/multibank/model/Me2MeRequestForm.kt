package ru.taltavia.faktura.multibank.model

/** Server form kept by its storage interactor; no reader takes fields from it yet. */
class Me2MeRequestForm
