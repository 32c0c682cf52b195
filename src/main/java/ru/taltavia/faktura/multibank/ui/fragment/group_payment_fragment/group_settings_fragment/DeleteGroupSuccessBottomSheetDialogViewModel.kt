/*
 * Exposes one call that sets the templates interactor's need-start-request flag, for the success
 * dialog to call on dismiss.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor

class DeleteGroupSuccessBottomSheetDialogViewModel @Inject constructor () : ViewModel() {

    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    /**
     * Called with no argument, this sets the flag to true.
     */
    fun needStartTemplatesRequest(need: Boolean = true) {
        templatesInteractor.updateNeedStartRequest(need)
    }
}
