/*
 * Exposes a login-animation flag as LiveData and writes changes back through the injected
 * interactor; the getter asks the interactor again on each read.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.storage.ILoginAnimationInteractor

class EnterModeFragmentViewModel(
    private val loginAnimationInteractor: ILoginAnimationInteractor
) : ViewModel() {

    val loginAnimationLiveData: LiveData<Boolean> get() = loginAnimationInteractor.get()

    fun setLoginAnimationState(inProgress: Boolean) {
        loginAnimationInteractor.update(inProgress)
    }
}
