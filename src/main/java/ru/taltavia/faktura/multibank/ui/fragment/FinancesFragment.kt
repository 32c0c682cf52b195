package ru.taltavia.faktura.multibank.ui.fragment

/** The finances screen of the navigation: all the user's accounts and cards. */
open class FinancesFragment : AbstractFinancesFragment()
