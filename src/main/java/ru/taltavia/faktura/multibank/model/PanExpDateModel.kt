package ru.taltavia.faktura.multibank.model

/** A card's full number and expiry date, shown on the card details screen. */
data class PanExpDateModel(val pan: String, val expDate: String)
