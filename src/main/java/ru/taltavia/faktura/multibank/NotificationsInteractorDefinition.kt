/*
 * Builds a NotificationsInteractor for Koin, always passing false as its single constructor
 * argument and ignoring the caller's parameter list.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsInteractor

internal object NotificationsInteractorDefinition : Function1<ParameterList, NotificationsInteractor> {

    override fun invoke(it: ParameterList): NotificationsInteractor {
        return NotificationsInteractor(false)
    }
}
