/*
 * Creates the SBPay fragment view model with one dependency, the form interactor, which is looked
 * up by type in the stored module's Koin registry on every invoke. The parameter list passed in is
 * never used, and a new view model is returned each time.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IFpsSbpayFormInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_sbpay_fragment.FpsSbpayFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_sbpay_fragment.IFpsSbpayFragmentViewModel

internal class FpsSbpayFragmentViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> IFpsSbpayFragmentViewModel {

    override fun invoke(it: ParameterList): IFpsSbpayFragmentViewModel {
        return FpsSbpayFragmentViewModel(
            thisModule.koinContext.instanceRegistry.resolve<IFpsSbpayFormInteractor>(
                InstanceRequest("", IFpsSbpayFormInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
