/*
 * Holds a progress flag in LiveData; update posts it from any thread and get returns the read-only
 * progress view, which is also public here.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoginAnimationInteractor : ILoginAnimationInteractor {

    private val _progress = MutableLiveData<Boolean>()

    val progress: LiveData<Boolean>
      get() = _progress

    override fun update(progress: Boolean) {
        _progress.postValue(progress)
    }

    override fun get(): LiveData<Boolean> = progress
}
