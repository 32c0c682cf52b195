package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor

/** Paperless deposit opening: the graph builds it; no committed screen reads it yet. */
class BBOWebVIewFragmentViewModel @Inject constructor(
    private val repository: BBOWebVIewFragmentRepository,
    private val permalinkInteractor: PermalinkInteractor
) : ViewModel()
