package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** The loan screen the graph names; no committed screen opens it yet. */
@AndroidEntryPoint
class LoanDetailFragment : BaseFragment()
