package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.FrameCallPoint

/**
 * The partner links of the "partners" tab: the frame call points the bank offers as partner pages.
 */
@Singleton
class LinksDataInteractor @Inject constructor() {

    private val liveData = MutableLiveData<List<FrameCallPoint>?>()

    fun update(links: List<FrameCallPoint>?) {
        liveData.postValue(links)
    }

    fun linksData(): LiveData<List<FrameCallPoint>?> = liveData
}
