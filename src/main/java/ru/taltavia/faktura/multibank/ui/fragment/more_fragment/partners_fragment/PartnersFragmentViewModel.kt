package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.LinksDataInteractor

class PartnersFragmentViewModel @Inject constructor(
    private val linksDataInteractor: LinksDataInteractor,
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor
) : ViewModel() {

    /**
     * The partner pages: the stored partner links, or the bank's frame call points while no link
     * list has been stored.
     */
    fun partners(): LiveData<List<FrameCallPoint>> = MediatorLiveData<List<FrameCallPoint>>().apply {
        val links = linksDataInteractor.linksData()
        val points = frameCallPointsListInteractor.get()
        val emit = { value = links.value ?: points.value.orEmpty() }
        addSource(links) { emit() }
        addSource(points) { emit() }
    }
}
