/*
 * Builds the free document types view model around NotificationsInteractor, fetched from the Koin
 * registry on each invoke with an empty name and no parameters.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.FreeDocTypesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.IFreeDocTypeViewModel
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsInteractor

internal class FreeDocTypesViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> IFreeDocTypeViewModel {

    /**
     * The lookup uses the concrete NotificationsInteractor class, not an interface, so it needs a
     * registration under that exact class, the same one the notifications view model factory
     * requests.
     */
    override fun invoke(it: ParameterList): IFreeDocTypeViewModel {
        return FreeDocTypesViewModel(
            thisModule.koinContext.instanceRegistry.resolve<NotificationsInteractor>(
                InstanceRequest("", NotificationsInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
