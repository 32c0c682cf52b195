/*
 * Mutable postal address holder whose parts may all be null, defaulting to null.
 */
package ru.taltavia.faktura.multibank.model

data class Address(
        var city: String? = null,
        var street: String? = null,
        var house: String? = null,
        var flat: String? = null
)
