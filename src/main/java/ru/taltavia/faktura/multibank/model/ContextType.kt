package ru.taltavia.faktura.multibank.model

/** The context a payment form is requested in, sent to the server as is. */
enum class ContextType {
    STRANA_EXPRESS_DEBT,
}
