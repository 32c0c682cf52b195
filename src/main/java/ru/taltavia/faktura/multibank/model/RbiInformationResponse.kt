package ru.taltavia.faktura.multibank.model

/** The bank's answer to getRbiInformation (remote identification, before the SDK starts); no field is read yet. */
class RbiInformationResponse
