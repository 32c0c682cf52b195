package ru.taltavia.faktura.multibank.model

/** The documents of a paperless package (getPaperlessDocuments); no field is read yet. */
class PaperlessPackagesDocs
