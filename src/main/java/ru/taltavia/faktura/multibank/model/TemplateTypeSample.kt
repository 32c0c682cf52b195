package ru.taltavia.faktura.multibank.model

/** The kind of a template's sample payment, as the server names it. */
enum class TemplateTypeSample {
    C2C_EXT,
    PHONE_TRANSFER,
    SERVICE,
    OTHER;
}
