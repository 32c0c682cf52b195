/*
 * Creates the notifications view model with the NotificationsInteractor resolved from the stored
 * module's Koin registry. Unlike the other factories here, it is typed to the concrete
 * NotificationsViewModel rather than an interface, and it ignores its parameter list.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsViewModel

internal class NotificationsViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> NotificationsViewModel {

    override fun invoke(it: ParameterList): NotificationsViewModel {
        return NotificationsViewModel(
            thisModule.koinContext.instanceRegistry.resolve<NotificationsInteractor>(
                InstanceRequest("", NotificationsInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
