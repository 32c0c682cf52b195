/*
 * Builds an RbiStartingFragmentViewModel for Koin, resolving its RbiInteractor through the
 * instance registry of the stored module definition.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiInteractor
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiStartingFragmentViewModel

internal class RbiStartingViewModelDefinition(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, RbiStartingFragmentViewModel> {

    override fun invoke(it: ParameterList): RbiStartingFragmentViewModel {
        // When RbiInteractorDefinition serves this lookup, IdentifierForLogs must also resolve.
        // The parameter list is ignored, and a result of the wrong type fails the cast.
        return RbiStartingFragmentViewModel(
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    RbiInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as RbiInteractor
        )
    }

}
