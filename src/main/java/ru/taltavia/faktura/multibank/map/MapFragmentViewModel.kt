package ru.taltavia.faktura.multibank.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor

/**
 * The map's side of the "about bank" page: it reloads its points when the page asks
 * ([needUpdateMapData]) and tells the page whether the bank has any point to show.
 */
class MapFragmentViewModel @Inject constructor(
    private val checkPointsInteractor: CheckPointsInteractor,
    private val needUpdateMapEventInteractor: NeedUpdateMapEventInteractor
) : ViewModel() {

    fun needUpdateMapData(): LiveData<Boolean> = needUpdateMapEventInteractor.get()

    fun setHasPoints(hasPoints: Boolean) {
        checkPointsInteractor.update(hasPoints)
    }
}
