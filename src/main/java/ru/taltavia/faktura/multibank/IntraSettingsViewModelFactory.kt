/*
 * Assembles the intra-bank transfer settings view model from three account-related interactors,
 * each pulled by type from the Koin registry of the module given at construction. Resolution waits
 * until invoke, so the factory can exist before those interactors are registered, as long as they
 * are there when a view model is requested.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IIntraSettingsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsViewModel

internal class IntraSettingsViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> IIntraSettingsViewModel {

    /**
     * Constructor order drives lookup order: default account interactor, then general account
     * list, then intra account list; the supplied parameters are dropped.
     */
    override fun invoke(it: ParameterList): IIntraSettingsViewModel {
        return IntraSettingsViewModel(
            thisModule.koinContext.instanceRegistry.resolve<IIntraDefaultAccountInteractor>(
                InstanceRequest("", IIntraDefaultAccountInteractor::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<IAccountListInteractor>(
                InstanceRequest("", IAccountListInteractor::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<IIntraAccountListInteractor>(
                InstanceRequest("", IIntraAccountListInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
