/*
 * Hands PartnersFragment the frame call points held by FrameCallPointsListInteractor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.ArrayList
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor

/**
 * Holds no state of its own: partners returns whatever LiveData the injected interactor's get
 * gives, without copying or transforming it.
 */
class PartnersFragmentViewModel @Inject constructor(
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor
) : ViewModel() {

    /** The partner pages: the bank's frame call points. */
    fun partners(): LiveData<ArrayList<FrameCallPoint>> = frameCallPointsListInteractor.get()
}
