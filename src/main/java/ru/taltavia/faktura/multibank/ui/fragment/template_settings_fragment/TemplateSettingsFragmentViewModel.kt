/*
 * Lets the template settings screen set the templates interactor's need-start-request flag. The
 * interactor is resolved lazily through Koin.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor

class TemplateSettingsFragmentViewModel @Inject constructor(): ViewModel() {
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    /**
     * The flag defaults to true. It is only forwarded to the interactor, and this view model keeps
     * no state of its own.
     */
    fun needStartTemplatesRequest(need: Boolean = true) {
        templatesInteractor.updateNeedStartRequest(need)
    }
}
