package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiPaperless

/** Paperless deposit opening: the graph builds it over ApiPaperless, which has no calls yet. */
class BBOTimerFragmentRepository @Inject constructor(private val api: ApiPaperless)
