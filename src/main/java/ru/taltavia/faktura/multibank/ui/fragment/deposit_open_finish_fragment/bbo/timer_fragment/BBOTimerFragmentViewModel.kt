package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor

/** Paperless deposit opening: the graph builds it; no committed screen reads it yet. */
class BBOTimerFragmentViewModel @Inject constructor(
    private val repository: BBOTimerFragmentRepository,
    private val permalinkInteractor: PermalinkInteractor
) : ViewModel()
