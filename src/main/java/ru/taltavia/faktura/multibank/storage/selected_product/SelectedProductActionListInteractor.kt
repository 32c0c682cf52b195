/*
 * Shares one action list through LiveData. update posts it, so observers of get receive it on the
 * main thread, and a new observer gets the last list posted.
 */
package ru.taltavia.faktura.multibank.storage.selected_product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel

/** The actions of the product open on the product screen. */
@Singleton
class SelectedProductActionListInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<ArrayList<SimpleImgAndTextRecourseModel>> = MutableLiveData()

    fun update(list: ArrayList<SimpleImgAndTextRecourseModel>) {
        _liveData.postValue(list)
    }

    fun get(): LiveData<ArrayList<SimpleImgAndTextRecourseModel>> = _liveData
}
