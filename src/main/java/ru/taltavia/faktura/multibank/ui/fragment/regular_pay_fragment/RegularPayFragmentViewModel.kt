/*
 * Passes the templates screen's need-to-request flag to a templates interactor that Koin resolves
 * lazily on first use; calling with no argument sets the flag to true.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor

class RegularPayFragmentViewModel @Inject constructor() : ViewModel() {

    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    fun needStartTemplatesRequest(need: Boolean = true) {
        templatesInteractor.updateNeedStartRequest(need)
    }
}
