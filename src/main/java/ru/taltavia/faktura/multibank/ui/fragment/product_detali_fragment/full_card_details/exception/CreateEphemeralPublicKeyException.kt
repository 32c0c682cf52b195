package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception

/** The ephemeral key pair of a card-data or PIN session could not be made or used. */
class CreateEphemeralPublicKeyException(cause: Throwable) : Exception(cause)
