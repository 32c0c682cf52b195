/*
 * Creates an RbiInteractor for Koin, pulling its IdentifierForLogs from the instance registry of
 * the module definition passed at construction.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

internal class RbiInteractorDefinition(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, RbiInteractor> {

    override fun invoke(it: ParameterList): RbiInteractor {
        // The lookup runs on every call, by class with a null scope and empty parameters. If the
        // registry returns another type, the cast fails with ClassCastException.
        return RbiInteractor(
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    IdentifierForLogs::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as IdentifierForLogs
        )
    }

}
