package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

/** Outcome the server reports for an SBP subscription request. */
enum class Status {
    SUCCESS, EXIST, ERROR;

    companion object {
        /** Null for a null, empty or unknown name. */
        @JvmStatic
        fun getKind(name: String?): Status? = values().firstOrNull { it.name == name }
    }
}
