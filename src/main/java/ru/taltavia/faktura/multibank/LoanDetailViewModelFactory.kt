/*
 * Creates the loan detail view model and hands it the product info interactor, resolved by type
 * from the stored module's Koin registry. Every invoke yields a new view model, and the parameter
 * list goes unused.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ILoanDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.LoanDetailViewModel

internal class LoanDetailViewModelFactory(private val thisModule: ModuleDefinition) : (ParameterList) -> ILoanDetailViewModel {

    override fun invoke(it: ParameterList): ILoanDetailViewModel {
        return LoanDetailViewModel(
            thisModule.koinContext.instanceRegistry.resolve<IProductInfoInteractor>(
                InstanceRequest("", IProductInfoInteractor::class, null, emptyParameterDefinition())
            )
        )
    }

}
