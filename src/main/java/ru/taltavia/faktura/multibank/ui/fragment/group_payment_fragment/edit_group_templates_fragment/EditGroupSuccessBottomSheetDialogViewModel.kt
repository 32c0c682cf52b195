/*
 * Forwards a start-request flag to the templates interactor, which Koin resolves lazily on first
 * use because the constructor takes no dependencies.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor

class EditGroupSuccessBottomSheetDialogViewModel @Inject constructor() : ViewModel() {

    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    fun needStartTemplatesRequest(need: Boolean = true) {
        templatesInteractor.updateNeedStartRequest(need)
    }
}
