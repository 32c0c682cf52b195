package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment

import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** A step of the paperless deposit opening; the graph names it, nothing opens it yet. */
@AndroidEntryPoint
class BBOTimerFragment : BaseFragment()
