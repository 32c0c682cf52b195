package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import ru.taltavia.faktura.multibank.util.FakturaApp

private const val GO_TO_DEPOSIT_FILTER = "go_to_deposit_filter"

/** The stored choice of the deposit-opening path (filter screen or product list); null when none is stored. */
fun goToFilterInit(): Boolean? {
    val prefs = FakturaApp.getPrefs()
    return if (prefs.contains(GO_TO_DEPOSIT_FILTER)) prefs.getBoolean(GO_TO_DEPOSIT_FILTER, false) else null
}
