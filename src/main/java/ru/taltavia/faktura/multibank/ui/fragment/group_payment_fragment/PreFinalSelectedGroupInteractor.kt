/*
 * Shares one group between screens through a singleton LiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The group whose payments the final list shows and confirms. */
@Singleton
class PreFinalSelectedGroupInteractor @Inject constructor() {
    private val _liveData = MutableLiveData<TemplateGroupTO?>()

    fun update(group: TemplateGroupTO?) = _liveData.postValue(group)

    fun get(): LiveData<TemplateGroupTO?> = _liveData

    /**
     * Reads the current value; a group passed to update shows here only after the main thread runs
     * the posted change.
     */
    fun value(): TemplateGroupTO? = _liveData.value
}
