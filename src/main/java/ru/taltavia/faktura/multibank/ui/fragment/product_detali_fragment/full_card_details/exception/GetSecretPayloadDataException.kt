package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception

/** The card data sealed by the bank could not be decrypted. */
class GetSecretPayloadDataException(cause: Throwable) : Exception(cause)
