package ru.taltavia.faktura.multibank.ui.fragment

import ru.taltavia.faktura.multibank.datamanager.ProductsFilterHelper

/**
 * The products the client hid from the finances list (its hidden section's row opens it); a card
 * opened here can be shown in the list again from its settings.
 */
class HiddenFinancesFragment : FinancesFragment() {
    override val hiddenMode = ProductsFilterHelper.SHOW_HIDDEN
}
