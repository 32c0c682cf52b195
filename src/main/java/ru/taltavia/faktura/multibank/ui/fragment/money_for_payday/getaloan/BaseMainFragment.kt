package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

/**
 * Base of the payday-loan screens opened from the main screen: a [DataDroidFragment] whose
 * progress and errors show in the screen's own view state.
 */
abstract class BaseMainFragment : DataDroidFragment()
