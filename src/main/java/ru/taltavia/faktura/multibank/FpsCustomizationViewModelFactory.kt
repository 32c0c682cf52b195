/*
 * Supplies Koin with the FPS customization view model, fetching its three interactor dependencies
 * from the registry of the module handed to the constructor. Only the module reference is stored,
 * so lookups run inside invoke and a missing registration fails when the view model is requested,
 * not when the factory is built.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.IFpsCustomizationFragmentViewModel

internal class FpsCustomizationViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> IFpsCustomizationFragmentViewModel {

    /**
     * The parameter list is ignored; arguments resolve left to right as default account, settings
     * account list, then account list, each by type alone with an empty name and no scope.
     */
    override fun invoke(it: ParameterList): IFpsCustomizationFragmentViewModel {
        return FpsCustomizationFragmentViewModel(
            thisModule.koinContext.instanceRegistry.resolve<IFpsDefaultAccountInteractor>(
                InstanceRequest("", IFpsDefaultAccountInteractor::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<IFpsSettingsAccountListInteractor>(
                InstanceRequest("", IFpsSettingsAccountListInteractor::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<IFpsAccountListInteractor>(
                InstanceRequest("", IFpsAccountListInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
