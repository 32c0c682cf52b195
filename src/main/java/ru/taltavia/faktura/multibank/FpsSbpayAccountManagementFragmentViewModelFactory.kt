/*
 * Builds the SBPay account management view model from two interactors looked up in the Koin
 * registry reachable through the stored module definition. Nothing is cached here: each invoke
 * does fresh lookups and constructs a new view model, whatever lifetime the registry gives the
 * interactors themselves.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IFpsSbpayAccountManagementFormInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.FpsSbpayAccountManagementFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.IFpsSbpayAccountManagementFragmentViewModel

internal class FpsSbpayAccountManagementFragmentViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> IFpsSbpayAccountManagementFragmentViewModel {

    /**
     * Ignores the incoming parameters; the settings account list interactor is resolved before the
     * form interactor, matching constructor order, each by type with an empty name and no scope.
     */
    override fun invoke(it: ParameterList): IFpsSbpayAccountManagementFragmentViewModel {
        return FpsSbpayAccountManagementFragmentViewModel(
            thisModule.koinContext.instanceRegistry.resolve<IFpsSettingsAccountListInteractor>(
                InstanceRequest("", IFpsSettingsAccountListInteractor::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<IFpsSbpayAccountManagementFormInteractor>(
                InstanceRequest("", IFpsSbpayAccountManagementFormInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
