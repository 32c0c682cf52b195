package ru.taltavia.faktura.multibank.model

/** Where the main page shows the "new product" offer, as the bank's settings name it. */
enum class NewProductPlaceType {
    DEFAULT,
    IN_FINANCE,
    UNDER_FINANCE,
    IN_STORY,
    OLD_TYPE,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun parse(name: String?): NewProductPlaceType =
            if (name == null) DEFAULT else values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
